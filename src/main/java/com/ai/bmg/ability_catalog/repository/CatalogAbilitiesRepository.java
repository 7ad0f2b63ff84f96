/*
 * Spring Data repository for the link rows that file an ability under a catalog. It offers derived
 * lookups by ability, catalog, the pair of both, or data status, plus one JPQL query that returns
 * just the ability ids for a set of catalogs.
 */
package com.ai.bmg.ability_catalog.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CatalogAbilitiesRepository extends CustomRepository<CatalogAbilities, Serializable> {

    /**
     * This returns a single entity, so Spring Data throws if one ability has several links with
     * the given status.
     */
    CatalogAbilities findByAbilityIdAndDataStatus(Long abilityId, String dataStatus) throws Exception;
    CatalogAbilities findByAbilityIdAndAbilityCatalogId(Long abilityId, Long abilityCatalogId) throws Exception;
    List<CatalogAbilities> findByAbilityCatalogId(Long abilityCatalogId) throws Exception;
    List<CatalogAbilities> findByDataStatus(String dataStatus) throws Exception;
    List<CatalogAbilities> findByAbilityIdIn(List<Long> abilityIds) throws Exception;

    /**
     * This JPQL works on entity fields rather than columns. It returns one id per link row, so an
     * ability linked to several of the listed catalogs appears more than once.
     */
    @Query("select ca.abilityId from CatalogAbilities ca where ca.abilityCatalogId in :catalogIds")
    List<Long> getAbilityIdsByCatalogIdIn(@Param("catalogIds")List<Long> catalogIds) throws Exception;
}
