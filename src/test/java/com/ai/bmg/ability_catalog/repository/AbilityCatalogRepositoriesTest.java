/*
 * Checks the catalog and link repositories against a Spring Boot context whose schema and rows are
 * prepared ahead, since ddl-auto=none stops Hibernate from creating or changing tables. The tests
 * exercise three injected repositories: derived finders on catalogs, a custom repository for
 * hierarchy and grouped queries, and derived finders on links.
 */
package com.ai.bmg.ability_catalog.repository;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ai.bmg.Application;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.EmptyResultDataAccessException;

/** Runs each repository call on the catalog tree 1 > 2 > 3, 1 > 5 and the inactive root 4 of data.sql, in schema.sql's Oracle column types. */
@SpringBootTest(classes = Application.class, properties = "spring.jpa.hibernate.ddl-auto=none")
class AbilityCatalogRepositoriesTest {

    @Autowired
    private AbilityCatalogRepository catalogs;

    @Autowired
    private AbilityCatalogRepositoryCustom custom;

    @Autowired
    private CatalogAbilitiesRepository links;

    @Test
    void findsCatalogsByTheirFields() throws Exception {
        // Roots are exactly the rows with a null parent, so the inactive root 4 appears alongside
        // 1 because no status filter applies.
        assertThat(catalogs.findByParentCatalogIdIsNull()).extracting(AbilityCatalog::getAbilityCatalogId).containsExactlyInAnyOrder(1L, 4L);
        assertThat(catalogs.findByParentCatalogId(1L)).extracting(AbilityCatalog::getAbilityCatalogId).containsExactlyInAnyOrder(2L, 5L);
        // Every non-root row is returned whatever its depth, here 2, 3 and 5.
        assertThat(catalogs.findByParentCatalogIdIsNotNull()).extracting(AbilityCatalog::getAbilityCatalogId).containsExactlyInAnyOrder(2L, 3L, 5L);
        assertThat(catalogs.findByAbilityCatalogIdAndDataStatus(4L, "0")).extracting(AbilityCatalog::getAbilityCatalogId).containsExactly(4L);
        // Row 4 carries status "0", so asking for it with "1" yields an empty list rather than
        // null.
        assertThat(catalogs.findByAbilityCatalogIdAndDataStatus(4L, "1")).isEmpty();
        assertThat(catalogs.findByDataStatus("0")).extracting(AbilityCatalog::getAbilityCatalogId).containsExactly(4L);
        assertThat(catalogs.findByCode("L").getAbilityCatalogId()).isEqualTo(3L);
        assertThat(catalogs.findByName("Leaf").getAbilityCatalogId()).isEqualTo(3L);
        // "Tools" names both 4 and 5, so only the parent condition separates them: a null parent
        // for root 4, and parent 1 for child 5.
        assertThat(catalogs.findByNameAndParentCatalogIdIsNull("Tools").getAbilityCatalogId()).isEqualTo(4L);
        assertThat(catalogs.findByNameAndParentCatalogId("Tools", 1L).getAbilityCatalogId()).isEqualTo(5L);
        // The pattern is used as given, wildcards included.
        assertThat(catalogs.findByNameLike("%oo%")).extracting(AbilityCatalog::getAbilityCatalogId).containsExactlyInAnyOrder(1L, 4L, 5L);
        assertThat(catalogs.findAbilityCatalogBycatalogId(2L).getName()).isEqualTo("Child");
    }

    @Test
    void walksTheHierarchy() throws Exception {
        // The query walks up from 3 through each parent, and containsExactly pins the order: the
        // start row first, then one level per step.
        assertThat(catalogs.findAllByChildrenCatalogId(3L)).extracting(AbilityCatalog::getAbilityCatalogId).containsExactly(3L, 2L, 1L);
        // Collects descendant ids at every depth below 1, excluding 1 itself.
        assertThat(custom.getAllChildrenCatalog(1L)).containsExactlyInAnyOrder(2L, 3L, 5L);
    }

    @Test
    void findsOnlyActiveCatalogsByIdWithTheirFields() {
        AbilityCatalog leaf = custom.findByAbilityCatalogIdId(3L);
        assertThat(leaf).extracting(AbilityCatalog::getCode, AbilityCatalog::getIcon, AbilityCatalog::getName, AbilityCatalog::getParentCatalogId)
                .containsExactly("L", "l.png", "Leaf", 2L);
        assertThat(custom.findByAbilityCatalogIdId(1L).getParentCatalogId()).isNull();
        // An inactive row is not returned as null; the lookup throws
        // EmptyResultDataAccessException instead, so callers must handle it.
        assertThatThrownBy(() -> custom.findByAbilityCatalogIdId(4L)).isInstanceOf(EmptyResultDataAccessException.class);
    }

    @Test
    void countsLinksPerCatalogAndNamesTheCatalogsOfAbilities() throws Exception {
        // Links are counted per catalog among the given abilities: 100 and 101 both link to 2 and
        // only 100 links to 3, giving counts 2 and 1, with Long values.
        assertThat(custom.findByAbilityIdInAndGroupByAbilityCatalogId(List.of(100L, 101L)))
                .containsExactlyInAnyOrder(Map.of("count", 2L, "abilityCatalogId", 2L), Map.of("count", 1L, "abilityCatalogId", 3L));
        // The complement: links whose ability is not 100 leave one in catalog 2 and one in catalog
        // 5.
        assertThat(custom.findByAbilityIdNotInAndGroupByAbilityCatalogId(List.of(100L)))
                .containsExactlyInAnyOrder(Map.of("count", 1L, "abilityCatalogId", 2L), Map.of("count", 1L, "abilityCatalogId", 5L));
        // Each link gives one map keyed by upper-case column labels.
        assertThat(custom.getCatalogInfoByAbilityIds(List.of(100L))).containsExactlyInAnyOrder(
                Map.of("CATALOG_ID", 2L, "NAME", "Child", "ABILITY_ID", 100L), Map.of("CATALOG_ID", 3L, "NAME", "Leaf", "ABILITY_ID", 100L));
    }

    @Test
    void findsLinksAndTheirAbilities() throws Exception {
        // Ability 100 has links 1 and 3, but only link 1 has status "1", so the status narrows the
        // lookup to a single result.
        assertThat(links.findByAbilityIdAndDataStatus(100L, "1").getCatalogAbilitiesId()).isEqualTo(1L);
        assertThat(links.findByAbilityIdAndAbilityCatalogId(100L, 3L).getCatalogAbilitiesId()).isEqualTo(3L);
        assertThat(links.findByAbilityCatalogId(2L)).extracting(CatalogAbilities::getAbilityId).containsExactlyInAnyOrder(100L, 101L);
        assertThat(links.findByDataStatus("0")).extracting(CatalogAbilities::getCatalogAbilitiesId).containsExactly(3L);
        assertThat(links.findByAbilityIdIn(List.of(100L, 102L))).extracting(CatalogAbilities::getCatalogAbilitiesId).containsExactlyInAnyOrder(1L, 3L, 4L);
        // One id is returned per link, not distinct ids, so 100 appears twice because it links to
        // both 2 and 3.
        assertThat(links.getAbilityIdsByCatalogIdIn(List.of(2L, 3L))).containsExactlyInAnyOrder(100L, 101L, 100L);
    }
}
