insert into bp_ability_catalog (ability_catalog_id, code, icon, name, parent_ref_ability_catalog_id, data_status) values
  (1, 'R', 'r.png', 'Root', null, '1'),
  (2, 'C', 'c.png', 'Child', 1, '1'),
  (3, 'L', 'l.png', 'Leaf', 2, '1'),
  (4, 'T', 't.png', 'Tools', null, '0'),
  (5, 'T2', 't.png', 'Tools', 1, '1');
insert into bp_catalog_abilities (catalog_abilities_id, ability_id, ability_catalog_id, data_status) values
  (1, 100, 2, '1'),
  (2, 101, 2, '1'),
  (3, 100, 3, '0'),
  (4, 102, 5, '1');
