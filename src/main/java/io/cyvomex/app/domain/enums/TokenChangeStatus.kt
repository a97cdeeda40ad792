/*
 * Enumerates three states, UP, DOWN and EQUAL, with no further data or behaviour.
 */
package io.cyvomex.app.domain.enums

enum class TokenChangeStatus {
    UP,
    DOWN,
    EQUAL
}
