-- Tables of the tenant data services, for PostgreSQL. Applying this again changes nothing.
-- Sequences step by 50, the allocation size of the entities' id generators.

CREATE SEQUENCE IF NOT EXISTS Module_idModule_seq INCREMENT BY 50;

CREATE TABLE IF NOT EXISTS Module (
  id INTEGER PRIMARY KEY,
  moduleName VARCHAR(255),
  idOrganization INTEGER,
  enabled BOOLEAN,
  idEncryptionMethod INTEGER,
  properties TEXT
);

CREATE SEQUENCE IF NOT EXISTS OrgArtifactsMetadata_id_seq INCREMENT BY 50;

CREATE TABLE IF NOT EXISTS OrgArtifactsMetadata (
  id INTEGER PRIMARY KEY,
  artifactName VARCHAR(255),
  artifactType VARCHAR(255),
  artifactDescription TEXT,
  defaultValue TEXT,
  isSensitive BOOLEAN,
  permission VARCHAR(32),
  createdDate TIMESTAMP,
  lastModifiedDate TIMESTAMP
);

CREATE TABLE IF NOT EXISTS ForbiddenTenantName (
  id VARCHAR(255) PRIMARY KEY
);
