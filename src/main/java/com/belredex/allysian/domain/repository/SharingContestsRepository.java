package com.belredex.allysian.domain.repository;

/**
 * Held by the home screen's presenter; it calls none of its members.
 */
public interface SharingContestsRepository {
}
