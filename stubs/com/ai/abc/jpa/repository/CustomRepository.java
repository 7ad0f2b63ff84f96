/*
 * Stand-in for the base repository of the outside com.ai.abc framework, which no registry serves:
 * only Spring Data's JpaRepository, with no members of its own.
 */
package com.ai.abc.jpa.repository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface CustomRepository<T, ID> extends JpaRepository<T, ID> {
}
