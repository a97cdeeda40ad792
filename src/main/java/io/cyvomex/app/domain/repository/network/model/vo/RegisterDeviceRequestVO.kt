/*
 * Mutable holder for a single device id string, settable after construction.
 */
package io.cyvomex.app.domain.repository.network.model.vo

class RegisterDeviceRequestVO {
    var deviceId: String = ""
}
