/*
 * Builds the XML text of one connection element in one of three forms, chosen by an integer type
 * fixed at construction. The three-argument constructor selects the data-source form. The
 * eight-argument constructor derives both the type and the written driver from the driver prefix.
 * getXML dispatches on the type to one builder, and each builder fills a fresh buffer.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

public class DmConnection extends XMLTemplate {

    private String id;
    private String name;
    private String driver;
    private String userId;
    private String password;
    private String trustedConn;  // SQL Server specific for basic connections
    /**
     * No constructor sets this; buildSQLServerConnection assigns it on each call, so it holds the
     * value from the last SQL Server build.
     */
    private String integratedSecurity;
    private String databaseName;
    private String server;
    private String c8DataSourceName;

    /**
     * The no-argument constructor leaves this at the int default 0, which equals
     * CONN_TYPE_SQLSERVER. So does the eight-argument constructor when the driver starts with
     * neither prefix tested below.
     */
    private int connectionType;
    public static final int CONN_TYPE_SQLSERVER = 0;
    public static final int CONN_TYPE_FM = 1;
    public static final int CONN_TYPE_ORACLE = 2;

    private static final String SQLSERVER_INTEGRATED_SECURITY_TRUE = 
            "TRUE";
    private static final String SQLSERVER_INTEGRATED_SECURITY_FALSE = 
            "FALSE";

    public DmConnection() {
        super();
    }

    public DmConnection(String id, String name, String c8DataSourceName) {
        super();
        this.id = id;
        this.name = name;
        this.connectionType = CONN_TYPE_FM;
        this.c8DataSourceName = c8DataSourceName;
    }

    public DmConnection(String id, String name, String driver, String userId,
                        String password,
                        String trustedConn, String databaseName,
                        String server) {
        super();
        this.id = id;
        this.name = name;
        // The prefix tests are case-sensitive and need a non-null driver; for example "SQLDriver"
        // is written as "Driver", and any driver starting with "Ora" is replaced by "ORACLE".
        if (driver.startsWith("SQL")) {
            this.driver = driver.replaceFirst("SQL", "");
            this.connectionType = CONN_TYPE_SQLSERVER;
        } else if (driver.startsWith("Ora")) {
            this.connectionType = CONN_TYPE_ORACLE;
            this.driver = "ORACLE";
        } else {
            this.driver = driver;
        }
        this.userId = userId;
        this.password = password;
        this.trustedConn = trustedConn;
        this.databaseName = databaseName;
        this.server = server;
    }

    public StringBuffer getXML () {
        switch(connectionType){
            case CONN_TYPE_SQLSERVER : return buildSQLServerConnection();
            case CONN_TYPE_ORACLE: return buildOracleConnection();
            // Any type other than the SQL Server and Oracle constants, including CONN_TYPE_FM,
            // falls to the data-source form.
            default: return buildFMConnection();
        }
    }

    private StringBuffer buildFMConnection() {
        StringBuffer buff = new StringBuffer();

        buff.append("<connection id=\"").append(this.id);
        buff.append("\" name=\"").append(escapeXml(this.name));
        buff.append("\">");
        buff.append(" <c8dataSource name=\"").append(this.c8DataSourceName);
        buff.append("\"/>");
        buff.append("</connection>");
        return buff;
    }

    private StringBuffer buildSQLServerConnection() {
        StringBuffer buff = new StringBuffer();

        buff.append("<connection id=\"").append(this.id);
        buff.append("\">");
        buff.append("<connectionString driver=\"");
        buff.append(driver).append("\">");
        
        // Only the exact string "0" selects credentials, and trustedConn must be non-null here.
        // With "0", user "a", password "b", database "D" and server "S" the body reads User
        // Id=a;Password=b;Database=D;Data Source=S;Integrated Security=FALSE. Any other value
        // drops the first two pairs and ends with TRUE.
        if(trustedConn.equals("0"))
        {
            buff.append("User Id=").append(escapeXml(userId));
            buff.append(";");
            buff.append("Password=").append(escapeXml(password));
            buff.append(";");
            integratedSecurity = SQLSERVER_INTEGRATED_SECURITY_FALSE;            
        }
        else
        {
            integratedSecurity = SQLSERVER_INTEGRATED_SECURITY_TRUE;
        }
        buff.append("Database=").append(escapeXml(databaseName));
        buff.append(";");
        buff.append("Data Source=").append(escapeXml(server));
        buff.append(";");
        buff.append("Integrated Security=").append(integratedSecurity);
        
        buff.append("</connectionString>");
        buff.append("</connection>");

        return buff;
    }

    private StringBuffer buildOracleConnection() {
        StringBuffer buff = new StringBuffer();

        buff.append("<connection id=\"").append(this.id);
        buff.append("\">");
        buff.append("<connectionString driver=\"");
        buff.append(driver).append("\">");
        // The body takes the form user/password@server, for example u/p@host.
        buff.append(escapeXml(userId));
        buff.append("/");
        buff.append(escapeXml(password));
        buff.append("@");
        buff.append(escapeXml(server));
        buff.append("</connectionString>");
        buff.append("</connection>");

        return buff;
    }

    public int getConnectionType() {
        return connectionType;
    }

    /**
     * Ampersand is replaced first so the ampersands brought in by the later entity replacements
     * are not escaped again; "a<b" becomes "a&lt;b". A null value is returned as null, which
     * StringBuffer.append writes as the text null.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
