/*
 * Implements the custom catalog queries by building native SQL strings and running them through
 * the injected EntityManager. Id lists are inlined by stripping the brackets from List.toString,
 * so [4, 7] becomes "4, 7". Each result row comes back as an Object[] and is copied into a HashMap
 * with fixed keys, or into a Long for single-column results. Numeric columns are cast through
 * Number, because the driver may return any numeric subtype.
 */
package com.ai.bmg.ability_catalog.repository;

import com.ai.bmg.ability_catalog.model.AbilityCatalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;

@Service
public class AbilityCatalogRepositoryCustomImpl implements AbilityCatalogRepositoryCustom {

    @PersistenceContext
    private EntityManager entityManager;

    @Override
    @Deprecated
    public AbilityCatalog findByAbilityCatalogIdId(Long abilityCatalogId) {
        // Only rows with data_status '1' match. getSingleResult throws when no row or more than
        // one row matches, and the select order fixes the array indices 0 to 4 used below.
        String sql = "select t.ability_catalog_id,t.code, t.icon,t.name,t.parent_ref_ability_catalog_id " +
                "from bp_ability_catalog t where t.data_status = '1' and t.ability_catalog_id = " + abilityCatalogId;
        Object obj = entityManager.createNativeQuery(sql).getSingleResult();
        if (obj instanceof Object[]) {
            Object[] arr = (Object[])obj;
            AbilityCatalog abilityCatalog = new AbilityCatalog();
            abilityCatalog.setAbilityCatalogId(((Number)arr[0]).longValue());
            abilityCatalog.setCode((String)arr[1]);
            abilityCatalog.setIcon((String) arr[2]);
            abilityCatalog.setName((String)arr[3]);
            // Top-level catalogs have a null parent column, so it is mapped to a null id rather
            // than cast.
            abilityCatalog.setParentCatalogId(arr[4] == null ? null : ((Number)arr[4]).longValue());
            return abilityCatalog;
        }
        return null;
    }

    @Override
    public List<Map> findByAbilityIdInAndGroupByAbilityCatalogId(List<Long> ids) throws Exception {
        // An empty IN list is not valid SQL, and no link matches an empty list.
        if(ids.isEmpty()){
            return new ArrayList<Map>();
        }
        String idStr = ids.toString().replace("[", "").replace("]","");
        String sql = new StringBuilder().append("select count(ability_catalog_id) count, ability_catalog_id from bp_catalog_abilities where ability_id in ( ")
                .append(idStr).append(" ) ")
                .append("group by ability_catalog_id ")
                .toString();
        // Each row is one catalog with the number of link rows whose ability is in the list.
        List list = entityManager.createNativeQuery(sql).getResultList();
        List<Map> retList = new ArrayList<Map>();
        if(null != list && list.size() > 0){
            for(Object obj : list){
                if(obj instanceof Object[]){
                    Object[] arr = (Object[])obj;
                    Map map = new HashMap();
                    // Callers read these two map keys, so they must stay in step with the SQL
                    // column order.
                    map.put("count", ((Number)arr[0]).longValue());
                    map.put("abilityCatalogId", ((Number)arr[1]).longValue());
                    retList.add(map);
                }
            }
        }
        return retList;
    }

    @Override
    public List<Map> findByAbilityIdNotInAndGroupByAbilityCatalogId(List<Long> ids) throws Exception {
        String idStr = ids.toString().replace("[", "").replace("]","");
        // Counts, per catalog, the link rows whose ability is outside the given list; an empty list
        // excludes nothing, and an empty NOT IN list is not valid SQL, so the filter is left out.
        String sql = new StringBuilder().append("select count(ability_catalog_id) count, ability_catalog_id from bp_catalog_abilities ")
                .append(ids.isEmpty() ? "" : "where ability_id not in ( " + idStr + " ) ")
                .append("group by ability_catalog_id ")
                .toString();
        List list = entityManager.createNativeQuery(sql).getResultList();
        List<Map> retList = new ArrayList<Map>();
        if(null != list && list.size() > 0){
            for(Object obj : list){
                if(obj instanceof Object[]){
                    Object[] arr = (Object[])obj;
                    Map map = new HashMap();
                    // The map keys match those of the IN variant, so callers can treat both
                    // results alike.
                    map.put("count", ((Number)arr[0]).longValue());
                    map.put("abilityCatalogId", ((Number)arr[1]).longValue());
                    retList.add(map);
                }
            }
        }
        return retList;
    }

    @Override
    public List<Long> getAllChildrenCatalog(Long catalogId) throws Exception {

        // This walks downward, starting from rows whose parent is catalogId and then following
        // children, so the start catalog is excluded. For example, if 3 has children 5 and 6 and 5
        // has child 9, the result for 3 is 5, 6 and 9. A null id gives "= null", which matches
        // nothing, so the result is empty.
        String sql = "select ABILITY_CATALOG_ID from BP_ABILITY_CATALOG CONNECT BY PRIOR ABILITY_CATALOG_ID=PARENT_REF_ABILITY_CATALOG_ID START WITH PARENT_REF_ABILITY_CATALOG_ID = "+catalogId;
        List list = entityManager.createNativeQuery(sql).getResultList();
        List<Long> retList = new ArrayList<Long>();
        if(null != list && list.size() > 0){
            for(Object obj : list){
                // A single-column native query returns each row as a scalar value rather than an
                // Object[].
                if(obj instanceof Object){
                      retList.add(((Number)obj).longValue());
                }
            }
        }
        return retList;

    }

    @Override
    public List<Map> getCatalogInfoByAbilityIds(List<Long> abilityIds) throws Exception{
        // An empty IN list is not valid SQL, so the method returns early with no rows.
        if(abilityIds.isEmpty()){
            return new ArrayList<Map>();
        }
        String idStr = abilityIds.toString().replace("[", "").replace("]","");
        // There is one row per link, so an ability filed under two catalogs yields two maps, one
        // for each catalog.
        String sql = "select  m.ABILITY_CATALOG_ID, m.NAME, n.ABILITY_ID from BP_ABILITY_CATALOG m,BP_CATALOG_ABILITIES n where m.ABILITY_CATALOG_ID = n.ABILITY_CATALOG_ID and n.ABILITY_ID in ("
                + idStr + " ) ";
        List list = entityManager.createNativeQuery(sql).getResultList();
        List<Map> retList = new ArrayList<Map>();
        if(null != list && list.size() > 0){
            for(Object obj : list){
                if(obj instanceof Object[]){
                    Object[] arr = (Object[])obj;
                    Map map = new HashMap();
                    // These keys are upper case, unlike the camel-case keys used by the count
                    // queries.
                    map.put("CATALOG_ID", ((Number)arr[0]).longValue());
                    map.put("NAME", arr[1]);
                    map.put("ABILITY_ID", ((Number)arr[2]).longValue());
                    retList.add(map);
                }
            }
        }
        return retList;
    }
}
