/*
 * Pairs a timeout amount with its unit, as OkHttp's builder timeouts take.
 */
package io.cyvomex.app.domain.repository.network.model

import java.util.concurrent.TimeUnit

internal data class TimeUnitParameter (val value: Long, val unit: TimeUnit)
