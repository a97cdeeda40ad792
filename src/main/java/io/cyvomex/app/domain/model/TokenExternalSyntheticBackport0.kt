package io.cyvomex.app.domain.model

/** A synthetic class */
