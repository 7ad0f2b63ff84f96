/*
 * Maps one row of bp_ability_catalog to a JPA entity whose parentCatalogId links catalogs into a
 * tree, where a null parent marks a root. The other fields use the persistence provider's default
 * column naming, and only the parent column is bound by an explicit name.
 */
package com.ai.bmg.ability_catalog.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "bp_ability_catalog")
public class AbilityCatalog {

    /**
     * The primary key has no generated-value annotation, so the caller must set the id before
     * persisting.
     */
    @Id
    private Long abilityCatalogId;
    private String code;
    private String icon;
    private String name;
    @Column(name = "parent_ref_ability_catalog_id")
    private Long parentCatalogId;
    /**
     * This field has a getter but no setter, so it is filled only from loaded rows; in the tests,
     * "0" marks an inactive catalog.
     */
    private String dataStatus;

    public Long getAbilityCatalogId() {
        return abilityCatalogId;
    }

    public void setAbilityCatalogId(Long abilityCatalogId) {
        this.abilityCatalogId = abilityCatalogId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentCatalogId() {
        return parentCatalogId;
    }

    public void setParentCatalogId(Long parentCatalogId) {
        this.parentCatalogId = parentCatalogId;
    }

    public String getDataStatus() {
        return dataStatus;
    }
}
