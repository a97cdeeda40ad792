/*
 * Enumerates the fixed kinds of failure a network result can carry, each a singleton object with
 * no data.
 */
package io.cyvomex.app.domain.repository.network.model.response

sealed class Failure {
    object NetworkConnectionError: Failure()
    object ServerError: Failure()
    object DataError: Failure()
    object DeserializationError: Failure()
    object RequestCanceledError: Failure()
    object RequestNotImplemented: Failure()
}
