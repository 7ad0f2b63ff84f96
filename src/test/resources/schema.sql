create table bp_ability_catalog (ability_catalog_id number(19) primary key, code varchar2(255), icon varchar2(255),
  name varchar2(255), parent_ref_ability_catalog_id number(19), data_status varchar2(255));
create table bp_catalog_abilities (catalog_abilities_id number(19) primary key, ability_id number(19),
  ability_catalog_id number(19), data_status varchar2(255));
