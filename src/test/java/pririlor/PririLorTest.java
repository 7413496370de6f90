/*
 * Tests PririLor.main end to end against a local MySQL server. Before each test the foco database
 * is rebuilt from the foco.sql resource. Each test then inserts category rules, phones and dated
 * call rows through short-lived JDBC connections, runs main, and reads back the resulting phone
 * colours and log rows. Every helper opens its own connection and closes it at once, so each
 * insert is already committed when main runs.
 */
package pririlor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Runs PririLor.main against the local server that .ci/run starts, on a foco made anew from foco.sql. */
class PririLorTest {

    /**
     * Used as tipo_contacto_query: call rows inserted with tipo "CONTACTO" match it, and "NO
     * CONTESTA" rows do not.
     */
    private static final String CONTACTO = "tipo_contacto = 'CONTACTO'";

    @BeforeEach
    void resetDatabase() throws Exception {
        String schema;
        try (InputStream in = PririLor.class.getResourceAsStream("/foco.sql")) {
            // The (?m) flag makes ^ and $ match at each line, so every line that starts with -- is
            // removed before the split below.
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
        }
        // This connection names no database, because foco is dropped first and the script must
        // create it again.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost/", "root", "CHANGE_ME");
                Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS foco");
            // Splitting on every ';' requires that the script have no semicolon inside a literal
            // or a routine body.
            for (String statement : schema.split(";")) {
                if (!statement.isBlank()) {
                    s.execute(statement);
                }
            }
        }
    }

    @Test
    void coloursThePhonesThatMeetTheRuleLogsAndEndsTheProcess() throws Exception {
        // The rule looks back 10 days (set in category). Phone 911 has two recent calls and is
        // coloured. Phone 912 has one recent call plus three that are 20 days old, and stays 0.
        // Phone 921's calls fail the contact query. Phone 922 has three recent calls and is
        // coloured.
        category(5, CONTACTO, 1, 4, 1, 0, 0, 0, 0, 1, 1);
        // Category rows get proceso 7, so only row 8 should survive the run.
        sql("INSERT INTO SIS_Procesos (numero) VALUES (7), (8)");
        phone(1, 911, 0);
        calls(1, 911, 2, 1, "CONTACTO");
        phone(1, 912, 0);
        calls(1, 912, 1, 1, "CONTACTO");
        calls(1, 912, 3, 20, "CONTACTO");
        phone(2, 921, 0);
        calls(2, 921, 3, 1, "NO CONTESTA");
        phone(2, 922, 0);
        calls(2, 922, 3, 2, "CONTACTO");

        PririLor.main(new String[0]);

        assertColour(5, 1, 911);
        assertColour(0, 1, 912);
        assertColour(0, 2, 921);
        assertColour(5, 2, 922);
        assertEquals("Proceso  de Actualizacion de Telefonos Terminado/1",
                query("SELECT CONCAT(MAX(mensaje), '/', COUNT(*)) FROM mensajes"));
        assertEquals("1", query("SELECT COUNT(*) FROM mensajes WHERE tiempo_ejecucion >= 0"));
        assertEquals("8", query("SELECT GROUP_CONCAT(numero) FROM SIS_Procesos"));
    }

    @Test
    void takesOnlyActiveCategoriesHighestPrioridadFirst() throws Exception {
        // Categories 1 and 2 have w 0. The higher prioridad colours the phone first, and the other
        // may not overwrite it. Categories 3 and 4 differ in sel or mundo and have w 1, so the
        // final colour 2 shows that they were skipped.
        category(1, CONTACTO, 1, 4, 0, 0, 0, 0, 0, 1, 1);
        category(2, CONTACTO, 1, 4, 0, 0, 0, 0, 0, 1, 2);
        category(3, CONTACTO, 1, 4, 0, 0, 0, 1, 1, 1, 3);
        category(4, CONTACTO, 1, 4, 0, 0, 0, 1, 0, 0, 4);
        phone(1, 911, 0);
        calls(1, 911, 1, 1, "CONTACTO");

        PririLor.main(new String[0]);

        assertColour(2, 1, 911);
    }

    /** cond1: count = 2, cond2: count <= 2; the phones have 1, 2 and 3 calls. */
    @ParameterizedTest
    @CsvSource({"0, 0, 0, 0", "2, 0, 9, 0", "3, 9, 9, 0"})
    void logicaJoinsTheTwoConditions(int logica, int colourOfOne, int colourOfTwo, int colourOfThree) throws Exception {
        // Logica 0 colours nothing. Logica 2 colours only the two-call phone, which meets both
        // conditions. Logica 3 colours the one-call and two-call phones, which meet at least one
        // condition.
        category(9, CONTACTO, logica, 3, 2, 2, 2, 0, 0, 1, 1);
        for (int calls = 1; calls <= 3; calls++) {
            phone(1, 910 + calls, 0);
            calls(1, 910 + calls, calls, 1, "CONTACTO");
        }

        PririLor.main(new String[0]);

        assertColour(colourOfOne, 1, 911);
        assertColour(colourOfTwo, 1, 912);
        assertColour(colourOfThree, 1, 913);
    }

    @ParameterizedTest
    @CsvSource({"4, 0, 3", "4, 1, 9", "5, 0, 3"})
    void overwritesAnotherColourOnlyWithW(int cond1, int w, int expected) throws Exception {
        category(9, CONTACTO, 1, cond1, 0, 0, 0, w, 0, 1, 1);
        // The phone starts coloured 3. With cond1 4, the test expects it to become 9 only when w
        // is 1. With cond1 5, it expects the phone to keep 3.
        phone(1, 911, 3);
        calls(1, 911, 1, 1, "CONTACTO");

        PririLor.main(new String[0]);

        assertColour(expected, 1, 911);
    }

    @Test
    void invalidContactQueryPrintsTheErrorAndLogsNothing() throws Exception {
        // The doubled '=' makes the contact query invalid SQL.
        category(9, "tipo_contacto = = 'CONTACTO'", 1, 4, 0, 0, 0, 0, 0, 1, 1);
        phone(1, 911, 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Captures stdout so the error text printed by main can be checked, and restores it in
        // finally even if main throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            PririLor.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }

        assertTrue(out.toString(StandardCharsets.UTF_8).contains("No se puede conectar"));
        assertEquals("0", query("SELECT COUNT(*) FROM mensajes"));
    }

    private static void category(int color, String query, int logica, int cond1, int cant1, int cond2, int cant2,
            int w, int sel, int mundo, int prioridad) throws SQLException {
        sql("INSERT INTO SIS_Categoria_Fonos (color, tipo_contacto_query, dias, cond1, cant1, logica, cond2, cant2,"
                + " w, proceso, sel, mundo, prioridad) VALUES (?, ?, 10, ?, ?, ?, ?, ?, ?, 7, ?, ?, ?)",
                color, query, cond1, cant1, logica, cond2, cant2, w, sel, mundo, prioridad);
    }

    private static void phone(int rut, int fono, int color) throws SQLException {
        // Persona is inserted only when the Rut is absent, so several phones can share one Rut.
        sql("INSERT INTO Persona (Rut) SELECT ? FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM Persona WHERE Rut = ?)", rut, rut);
        // The same colour goes into both phone tables, and assertColour checks both.
        sql("INSERT INTO fono_cob (Rut, formato_subtel, color) VALUES (?, ?, ?)", rut, fono, color);
        sql("INSERT INTO fono_cob_cedente (Rut, formato_subtel, color) VALUES (?, ?, ?)", rut, fono, color);
    }

    private static void calls(int rut, int fono, int count, int daysAgo, String tipo) throws SQLException {
        for (int i = 0; i < count; i++) {
            // Each call row is dated daysAgo days before today on the server clock.
            sql("INSERT INTO gestion_ult_trimestre (rut_cliente, fono_discado, fecha_gestion, tipo_contacto)"
                    + " VALUES (?, ?, DATE_SUB(CURDATE(), INTERVAL ? DAY), ?)", rut, fono, daysAgo, tipo);
        }
    }

    private static void assertColour(int expected, int rut, int fono) throws SQLException {
        for (String table : new String[] {"fono_cob", "fono_cob_cedente"}) {
            // Colours are compared as strings, because query returns column text.
            assertEquals(String.valueOf(expected),
                    query("SELECT color FROM " + table + " WHERE Rut = ? AND formato_subtel = ?", rut, fono),
                    table + " " + rut + "/" + fono);
        }
    }

    private static String query(String sql, Object... params) throws SQLException {
        // Returns the first column of the first row as text.
        try (Connection c = connect(); PreparedStatement p = prepare(c, sql, params); ResultSet r = p.executeQuery()) {
            r.next();
            return r.getString(1);
        }
    }

    private static void sql(String sql, Object... params) throws SQLException {
        try (Connection c = connect(); PreparedStatement p = prepare(c, sql, params)) {
            p.executeUpdate();
        }
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
        PreparedStatement p = c.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // JDBC parameter indexes start at 1.
            p.setObject(i + 1, params[i]);
        }
        return p;
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost/foco", "root", "CHANGE_ME");
    }
}
