/*
 * Maps one row of bp_catalog_abilities, which links a single ability to a single catalog by their
 * ids. It has getters only, so instances come from queries rather than being built in code.
 */
package com.ai.bmg.ability_catalog.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "bp_catalog_abilities")
public class CatalogAbilities {

    @Id
    private Long catalogAbilitiesId;
    private Long abilityId;
    private Long abilityCatalogId;
    private String dataStatus;

    public Long getCatalogAbilitiesId() {
        return catalogAbilitiesId;
    }

    public Long getAbilityId() {
        return abilityId;
    }

    public Long getAbilityCatalogId() {
        return abilityCatalogId;
    }

    public String getDataStatus() {
        return dataStatus;
    }
}
