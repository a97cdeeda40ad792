/*
 * Holds either a failure or a success value, and its transform methods map one or both sides while
 * keeping which side the result is on.
 */
package io.cyvomex.app.domain.repository.network.model.response

sealed class ResponseResult<out SomeFailure, out SomeType> {

    /**
     * Each subclass fixes its unused side to Nothing, so by covariance an Error or Success fits
     * any ResponseResult.
     */
    data class Error<out SomeFailure>(val failure: SomeFailure) : ResponseResult<SomeFailure, Nothing>()
    data class Success<out SomeType>(val data: SomeType) : ResponseResult<Nothing, SomeType>()

    fun <SomeOtherType> transform(functionType: (SomeType) -> SomeOtherType): ResponseResult<SomeFailure, SomeOtherType> {
        return when(this) {
            is Success -> Success(functionType(data))
            is Error -> Error(failure)
        }
    }

    fun <SomeOtherFailure, SomeOtherType> transform(
        functionFailure: (SomeFailure) -> SomeOtherFailure,
        functionType: (SomeType) -> SomeOtherType
    ): ResponseResult<SomeOtherFailure, SomeOtherType> {
        return when (this) {
            is Success -> Success(functionType(data))
            is Error -> Error(functionFailure(failure))
        }
    }

    /**
     * Runs whichever callback matches the side and returns its result typed only as Any, so
     * callers must cast it.
     */
    fun errorOrSuccess(functionFailure: (SomeFailure) -> Any, functionType: (SomeType) -> Any): Any {
        return when (this) {
            is Success -> functionType(data)
            is Error -> functionFailure(failure)
        }
    }
}
