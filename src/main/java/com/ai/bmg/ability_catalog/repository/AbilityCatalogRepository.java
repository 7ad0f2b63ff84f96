/*
 * Declares lookups on ability catalog rows for Spring Data. Most results are built from the method
 * names as derived queries, filtering on parent, name, code or data status. Two are native SQL
 * against bp_ability_catalog, and one of those walks the catalog tree with Oracle-style CONNECT
 * BY.
 */
package com.ai.bmg.ability_catalog.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public  interface AbilityCatalogRepository extends CustomRepository<AbilityCatalog, Serializable> {

    /**
     * Rows with no parent reference are the top-level catalogs.
     */
    List<AbilityCatalog> findByParentCatalogIdIsNull() throws Exception;
    List<AbilityCatalog> findByAbilityCatalogIdAndDataStatus(Long catalogId, String dataStatus) throws Exception;
    List<AbilityCatalog> findByDataStatus(String dataStatus) throws Exception;
    /**
     * Single-result derived queries return null when nothing matches and throw when more than one
     * row matches.
     */
    AbilityCatalog findByCode(String code) throws Exception;

    AbilityCatalog findByName(String name) throws Exception;

    AbilityCatalog findByNameAndParentCatalogIdIsNull(String name) throws Exception;

    /**
     * Looks up a name within one parent, so the same name under different parents gives different
     * rows.
     */
    AbilityCatalog findByNameAndParentCatalogId(String name, Long parentId) throws Exception;

    List<AbilityCatalog> findByParentCatalogId(Long catalogId) throws Exception;

    List<AbilityCatalog> findByParentCatalogIdIsNotNull() throws Exception;

    /**
     * Starting at the given row, each step follows parent_ref_ability_catalog_id up to the parent,
     * so the result is the catalog plus all its ancestors. For example, if 5's parent is 3 and 3
     * has no parent, the result is rows 5 and 3.
     */
    @Query(value = "SELECT *\n" +
            "  FROM bp_ability_catalog \n" +
            "  start with ability_catalog_id=:catalogId\n" +
            "  CONNECT BY PRIOR parent_ref_ability_catalog_id = ability_catalog_id", nativeQuery = true)
    List<AbilityCatalog> findAllByChildrenCatalogId(@Param("catalogId") Long catalogId) throws Exception;

    @Query(value = "SELECT * FROM bp_ability_catalog where ability_catalog_id=:catalogId", nativeQuery = true)
    AbilityCatalog findAbilityCatalogBycatalogId(@Param("catalogId") Long catalogId) throws Exception;

    List<AbilityCatalog> findByNameLike(String name) throws Exception;

}
