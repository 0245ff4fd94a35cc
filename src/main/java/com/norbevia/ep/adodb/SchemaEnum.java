package com.norbevia.ep.adodb;

/**
 * The type of schema query to run.
 */
public class SchemaEnum {
	/**
	 * Indicates that the provider is to define the schema query. This value indicates
	 * that the provider is using OLE DB provider-specific GUID and, therefore, this
	 * schema query is provider-specific.
	 */
	public static final int adSchemaProviderSpecific = -1;

	/** Returns the assertions defined in the catalog. */
	public static final int adSchemaAsserts = 0;

	/** Returns the catalogs defined in the data store. */
	public static final int adSchemaCatalogs = 1;

	/** Returns the character sets defined in the data store. */
	public static final int adSchemaCharacterSets = 2;

	/** Returns the character sets and collations supported by the data store. */
	public static final int adSchemaCollations = 3;

	/** Returns the columns defined in the data store. */
	public static final int adSchemaColumns = 4;

	/** Returns the columns used in check constraints defined in the data store. */
	public static final int adSchemaCheckConstraints = 5;

	/** Returns the columns used in referential constraints defined in the data store. */
	public static final int adSchemaConstraintColumnUsage = 6;

	/** Returns the tables used in constraints defined in the data store. */
	public static final int adSchemaConstraintTableUsage = 7;

	/** Returns the columns used in keys defined in the data store. */
	public static final int adSchemaKeyColumnUsage = 8;

	/** Returns the columns used in referential constraints defined in the data store. */
	public static final int adSchemaReferentialContraints = 9;

	/** Returns the columns used in referential constraints defined in the data store. */
	public static final int adSchemaReferentialConstraints = 9;

	/** Returns the constraints defined on tables in the data store. */	
	public static final int adSchemaTableConstraints = 10;

	/** Returns the columns in the data store that are associated with domains. */	
	public static final int adSchemaColumnsDomainUsage = 11;

	/** Returns the indexes defined in the data store. */
	public static final int adSchemaIndexes = 12;

	/** Returns the privileges on columns of tables. */
	public static final int adSchemaColumnPrivileges = 13;

	/** Returns table privileges on all tables from a specified table catalog, schema, and name. */
	public static final int adSchemaTablePrivileges = 14;

	/** Returns privilege information on all users. */
	public static final int adSchemaUsagePrivileges = 15;

	/** Returns the procedures in the catalog. */
	public static final int adSchemaProcedures = 16;

	/** Returns the schemas in the catalog. */
	public static final int adSchemaSchemata = 17;

	/** Returns the SQL language support that is implemented in the data store. */	
	public static final int adSchemaSQLLanguages = 18;

	/** Returns the statistics about tables in the data store. */	
	public static final int adSchemaStatistics = 19;

	/** Returns the tables defined in the data store. */
	public static final int adSchemaTables = 20;

	/** Returns the character translations defined in the data store. */
	public static final int adSchemaTranslations = 21;

	/** Returns the information about the specified base data type on the data source provider. */
	public static final int adSchemaProviderTypes = 22;

	/** Returns the views defined in the catalog. */
	public static final int adSchemaViews = 23;

	/** Returns the columns on which views in the catalog are defined. */ 
	public static final int adSchemaViewColumnUsage = 24;

	/** Returns the tables on which views in the catalog are defined. */
	public static final int adSchemaViewTableUsage = 25;

	/** Returns the parameters for parameterized queries. */
	public static final int adSchemaProcedureParameters = 26;

	/** Returns the columns that participate in foreign keys. */
	public static final int adSchemaForeignKeys = 27;

	/** Returns the columns that participate in primary keys. */
	public static final int adSchemaPrimaryKeys = 28;

	/** Returns the columns used in procedures. */
	public static final int adSchemaProcedureColumns = 29;

	/** Returns the keywords specific to the OLE DB provider. */	
	public static final int adSchemaDBInfoKeywords = 30;

	/** Returns the literals supported by the OLE DB provider. */
	public static final int adSchemaDBInfoLiterals = 31;

	/** Returns a list of cubes defined in the data store. */
	public static final int adSchemaCubes = 32;

	/** Returns a list of dimensions in the cubes defined in the data store. */
	public static final int adSchemaDimensions = 33;

	/** Returns a list of dimension hierarchies for all dimensions in the data store. */
	public static final int adSchemaHierarchies = 34;

	/** Returns a list of levels for each dimension in the data store. */
	public static final int adSchemaLevels = 35;

	/** Returns a list of measures defined in the data store. */
	public static final int adSchemaMeasures = 36;

	/** Returns a list of properties for each dimension member in the data store. */
	public static final int adSchemaProperties = 37;

	/** Returns a list of members for each dimension in the data store. */
	public static final int adSchemaMembers = 38;

	/** Returns a list of trustees defined in the data store. */
	public static final int adSchemaTrustees = 39;

	/** Returns a list of functions defined in the data store. */
	public static final int adSchemaFunctions = 40;

	/** Returns a list of actions defined in the data store. */	
	public static final int adSchemaActions = 41;

	/** Returns a list of the commands defined in the data store. */
	public static final int adSchemaCommands = 42;

	/** Returns a list of the sets defined in the data store. */
	public static final int adSchemaSets = 43;
}
