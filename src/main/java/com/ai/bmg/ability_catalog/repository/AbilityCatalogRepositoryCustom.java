/*
 * Declares hand-written native queries over catalogs and their ability links. They count links per
 * catalog for abilities inside or outside a list, collect a catalog's descendant ids, and give the
 * catalog names for given abilities.
 */
package com.ai.bmg.ability_catalog.repository;

import com.ai.bmg.ability_catalog.model.AbilityCatalog;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface AbilityCatalogRepositoryCustom {

   public AbilityCatalog findByAbilityCatalogIdId(Long abilityCatalogId);

   public List<Map> findByAbilityIdInAndGroupByAbilityCatalogId(List<Long> ids) throws Exception;

   public List<Map> findByAbilityIdNotInAndGroupByAbilityCatalogId(List<Long> ids) throws Exception;

   /**
    * Returns descendant ids only; the given catalog itself is not included.
    */
   public List<Long> getAllChildrenCatalog(Long catalogId) throws Exception;

   /**
    *
    * @Title: getCatalogInfoByAbilityIds
    * @Description: 根据能力ID列表获取对应的能力类目信息
    * @param abilityIds
    * List<Map>
    */
   public List<Map> getCatalogInfoByAbilityIds(List<Long> abilityIds) throws Exception;

}
