/*
 * Declares an empty class with no fields, members or Room annotations.
 */
package io.cyvomex.app.domain.repository.database

class DataEntity
