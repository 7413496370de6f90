/*
 * Recomputes phone colors in fono_cob and fono_cob_cedente from rules stored in
 * SIS_Categoria_Fonos, using nested loops over a single JDBC connection. For each selected
 * category, highest prioridad first, it visits every Rut in Persona and every phone of that Rut.
 * It counts that phone's rows in gestion_ult_trimestre inside the category's day window and
 * contact filter, then tests the count against one or two thresholds joined by logica. A passing
 * test plus the write gate updates both tables. Colors are re-read for each category, so earlier
 * categories shape later ones, and the run ends by logging the elapsed time and deleting one
 * SIS_Procesos row.
 */
package pririlor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds only the entry point. All work runs inside main against one connection, with no fields and
 * no state beyond local variables, so there is nothing to initialise before calling it.
 */
public class PririLor {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // One try covers driver loading, the connection and every query, so any
        // ClassNotFoundException or SQLException ends the whole run at the catch. Work done before
        // the failure stays stored: a new JDBC connection starts in auto-commit mode, this code
        // never changes that, and each update is committed as soon as it executes.
        try {
            // Loads the MySQL driver class by name so DriverManager can serve the jdbc:mysql URL.
            // If the class is not on the classpath, ClassNotFoundException goes straight to the
            // catch, no connection is opened and nothing is written.
            Class.forName("com.mysql.jdbc.Driver");
            // try-with-resources closes this single connection when the block ends or throws.
            // Every Statement and PreparedStatement below is created from it and stops working
            // once it closes, so none of them may be kept beyond this block. The URL selects the
            // foco database on the local host.
            try (Connection conexion = DriverManager.getConnection("jdbc:mysql://localhost/foco", "root", "CHANGE_ME")) {
                  
                    // Start time in epoch milliseconds. Its difference with time_end is stored as
                    // tiempo_ejecucion, so the logged time spans every category, person, phone,
                    // count query and update of the run.
                    long time_start = System.currentTimeMillis();
                    // Holds the proceso column of the category row read most recently. Each pass
                    // overwrites it, so after the loop it carries the value of the last row
                    // returned, the one with the lowest prioridad. If no category row matches, it
                    // stays 0 and the final delete targets numero 0.
                    int proceso = 0;
                    //SELECCION DE CATEGORIA SI ESTA VIGENTE
                    Statement select_categoria = conexion.createStatement();
                    // Only categories with sel = 0 and mundo = 1 take part, ordered by prioridad
                    // from high to low. That order matters because later categories see the colors
                    // written by earlier ones. The ten columns are read by position below, so the
                    // SELECT list must stay in step with the getInt and getString indices 1 to 10.
                    ResultSet query_categoria = select_categoria.executeQuery("SELECT color,tipo_contacto_query,dias,cond1 ,cant1,logica,cond2,cant2,w,proceso FROM SIS_Categoria_Fonos WHERE sel = 0  AND mundo = 1 ORDER BY prioridad DESC");
                    // One pass per category. Each pass re-reads all persons and their phones from
                    // the database instead of caching them, so a color written by a
                    // higher-priority category shows up as color_old for every category after it.
                    while(query_categoria.next())
                    {
                       
                       //Leemos Categoria a Utilisar 
                        int  color = query_categoria.getInt(1);
                        // This is a raw SQL boolean expression, not a plain value. It is pasted
                        // between parentheses into the count query's WHERE clause, so it must be a
                        // complete condition on gestion_ult_trimestre columns. Whatever it filters
                        // decides which contact rows count toward the thresholds.
                        String tipo_contacto = query_categoria.getString(2);
                        // Length of the look-back window in days. With dias = 30, only rows whose
                        // fecha_gestion is on or after today minus 30 days are counted. getInt
                        // returns 0 for SQL NULL, and INTERVAL 0 DAY narrows the window to rows
                        // dated today or later.
                        int  dias = query_categoria.getInt(3);
                        // Comparison code for the first threshold, as the branches below apply it:
                        // 1 means count < cant1, 2 means <=, 3 means ==, 4 means >, 5 means >=.
                        // Any other code matches no branch, and the phone is left unchanged
                        // without a message.
                        int  cond1 = query_categoria.getInt(4);
                        // First threshold, compared with the per-phone count through cond1. getInt
                        // turns NULL into 0, so a NULL threshold behaves like 0. For example,
                        // cond1 1 with cant1 0 can never pass, because a count is never negative.
                        int  cant1 = query_categoria.getInt(5);
                        // Selects how the thresholds combine. 0 only prints a message, 1 uses
                        // cond1 and cant1 alone, 2 needs both comparisons to hold, and 3 needs at
                        // least one to hold. Any other value falls through every branch with no
                        // write and no output.
                        int logica = query_categoria.getInt(6);
                        // Comparison code for the second threshold, coded like cond1. It is only
                        // consulted when logica is 2 or 3. With logica 1 it is read but has no
                        // effect.
                        int  cond2 = query_categoria.getInt(7);
                        // Second threshold, paired with cond2. With logica 1 it is ignored.
                        int  cant2 = query_categoria.getInt(8);
                        // Override flag for the write gate. When it equals 1, the category writes
                        // no matter what color the phone carries now, even if it is the same
                        // color. Any other value limits writes to phones whose current color is 0.
                        int w = query_categoria.getInt(9);
                        // Overwritten for every category; only the value from the last category
                        // survives to the delete after the loop.
                        proceso = query_categoria.getInt(10);
                        

                        
                            // A new statement per category re-runs the Persona query, so every
                            // person is visited once per category. This statement is closed after
                            // its person loop, before the next category opens another.
                            Statement select_rut = conexion.createStatement();
                            // Reads only the Rut column. Each Rut then drives its own phone query,
                            // so persons without phones cost one query and produce no updates.
                            ResultSet query_rut = select_rut.executeQuery("SELECT Rut FROM Persona");

                        // One pass per person. The number of count queries in a run is the number
                        // of categories times persons times phones per person, which is why the
                        // console output and run time grow quickly with data size.
                        while(query_rut.next())
                        {

                            //Leemos rut
                            int rut = query_rut.getInt(1);
                            // This statement is dedicated to the current Rut's phones. Running the
                            // count on it instead would close the phone result set mid-loop,
                            // because JDBC closes a statement's previous ResultSet when it
                            // executes again. It is closed once this Rut's phones are done.
                            Statement select_fono = conexion.createStatement();
                            // Reads each phone of the Rut together with its color as it is now,
                            // including any color already written earlier in this run by a
                            // higher-priority category. The Rut is concatenated into the SQL as a
                            // number.
                            ResultSet query_fono = select_fono.executeQuery("SELECT formato_subtel,color FROM fono_cob WHERE Rut = " + rut);
                            // One pass per phone row. If a Rut has no rows in fono_cob, the body
                            // never runs and nothing is counted or updated for that person.
                            while(query_fono.next()){
                                 //Leemos Fono
                                 int fono = query_fono.getInt(1);
                                 // color_old is the phone's color before this category acts. It
                                 // feeds the write gate and is repeated in each UPDATE's WHERE
                                 // clause, so a row only changes if its stored color still equals
                                 // the value read here.
                                 int color_old = query_fono.getInt(2);

                                 //Defincion Contatcabilidad y Condicion
                                  String string_final ="SELECT COUNT(fono_discado) FROM gestion_ult_trimestre WHERE (fono_discado = "+fono+" AND fecha_gestion >= DATE_SUB( CURDATE( ) , INTERVAL "+dias+" DAY) AND ( "+tipo_contacto+" ) ) AND rut_cliente = "+rut;
                                 
                                  // Prints each generated count query, one line per category,
                                  // person and phone, so console output grows with the same
                                  // product as the number of queries.
                                  System.out.println(string_final);
                                  // The count gets its own statement so the open person and phone
                                  // result sets, each on its own statement, stay valid while the
                                  // count runs.
                                  Statement select_cantidad = conexion.createStatement();
                                  // The WHERE combines four filters: the dialed phone,
                                  // fecha_gestion within the last dias days from CURDATE, the
                                  // category's tipo_contacto expression, and rut_cliente equal to
                                  // the Rut. For example, rut 100, fono 200 and dias 7 count the
                                  // rows for phone 200 and client 100 dated within the last 7 days
                                  // that also satisfy the contact expression.
                                  ResultSet query_cantidad = select_cantidad.executeQuery(string_final);

                                  // Starts at 0, so if no row came back the thresholds would
                                  // compare against zero. COUNT without GROUP BY returns exactly
                                  // one row, so the loop below sets it once.
                                  int cantidad = 0;
                                  while(query_cantidad.next()){
                                      
                                      // COUNT never yields NULL, so getInt returns the actual
                                      // number of matching contact rows, 0 or more.
                                      cantidad= query_cantidad.getInt(1);
                                      
                                    
                                  }
                                  // Closing the count statement also closes its result set, so
                                  // only one count cursor is open at a time inside the nested
                                  // loops, however many phones are processed.
                                  select_cantidad.close();
                                  
                                 

                                 // logica 0: the category is read and every phone is counted, but
                                 // nothing is ever written. The only effect is a console line per
                                 // phone.
                                 if(logica == 0)
                                 {
                                     System.out.println("No hacer Nada");
                                 }
                                 else if (logica == 1) 
                                 {
                                     // Single-threshold mode with cond1 1: the gate is checked
                                     // only when the count is strictly below cant1. With cant1 =
                                     // 3, counts 0, 1 and 2 reach the gate and 3 does not. No
                                     // message is printed when the gate refuses.
                                     if(cond1 == 1 )
                                     {
                                        if(cantidad < cant1 )
                                        {
                                            
                                            // In this branch the write gate is split over two ifs;
                                            // later branches join the same two tests with &&.
                                            // Together they reduce to this rule: w == 1 always
                                            // writes, and otherwise the phone's color must be 0
                                            // and differ from color. For example, color 4 with
                                            // color_old 0 and w 0 passes; color 4 with color_old 2
                                            // and w 0 fails the inner test; color 4 with color_old
                                            // 4 and w 0 fails this outer test.
                                            if(color != color_old || w==1)
                                            {
                                                // Inner half of the gate. With w not 1 and the
                                                // colors already known to differ, only color_old ==
                                                // 0 lets the write through, so a phone that already
                                                // carries a color from a higher-priority category
                                                // keeps it.
                                                if(color == color_old || w==1 || color_old == 0)
                                                {
                                                
                                                    // Both tables get the same SET and WHERE, keyed by
                                                    // phone, Rut and the color read earlier. Matching on
                                                    // color = color_old leaves untouched any row of the
                                                    // same phone and Rut that carries a different color.
                                                    // The values are concatenated into the SQL before
                                                    // preparing, so no parameters are bound.
                                                    PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                    // fono_cob_cedente receives the same change, but its
                                                    // rows are matched by the color read from fono_cob.
                                                    // A row there whose color differs from that value
                                                    // stays as it is, even when the fono_cob row
                                                    // changes.
                                                    PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                    //Executar actualizacion
                                                    updateEXP.executeUpdate();
                                                    // The two updates run one after the other under
                                                    // auto-commit, so if this second update throws, the
                                                    // first has already been stored and the run stops at
                                                    // the catch.
                                                    updateEXP2.executeUpdate();
                                                } 
                                            }  
                                        }
                                     
                                     }else if(cond1 == 2)
                                     {
                                        // cond1 2 uses <=, so the threshold value itself passes.
                                        // With cant1 = 3, a count of 3 reaches the gate and 4 does
                                        // not. The gate and both updates repeat the cond1 1 path,
                                        // with one console line added before writing.
                                        if(cantidad <= cant1 )
                                        {
                                            
                                            // Same outer half of the gate as in cond1 1: the
                                            // colors must differ unless w is 1.
                                            if(color != color_old || w==1)
                                            {
                                                // Same inner half: without the override, only an
                                                // uncolored phone (color_old 0) can be written.
                                                if(color == color_old || w==1 || color_old == 0)
                                                {
                                                
                                                    System.out.println("Escribiendo....");
                                                    PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                    PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                    //Executar actualizacion
                                                    updateEXP.executeUpdate();
                                                    updateEXP2.executeUpdate();
                                                }
                                            }    
                                        }
                                     }else if(cond1 == 3){
                                        // cond1 3 is an exact match. With cant1 = 0, only phones
                                        // with no qualifying contacts in the window reach the
                                        // gate; with cant1 = 2, only phones with exactly two. The
                                        // label line is printed for every phone, whether or not
                                        // the count matches.
                                        System.out.println("igual");
                                        
                                        if(cantidad == cant1 )
                                        {

                                            // The full gate in one expression, equivalent to the
                                            // two nested ifs above. Its else prints a refusal only
                                            // when the count matched but the gate failed; a count
                                            // mismatch prints nothing beyond the label.
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                            else 
                                            {
                                               // Reached when w is not 1 and the phone either
                                               // already has this category's color or carries
                                               // another non-zero color.
                                               System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                        }
                                     }else if(cond1 == 4)
                                     {
                                        // cond1 4 is strictly above cant1: with cant1 = 2, a count
                                        // of 3 reaches the gate and 2 does not. The label line
                                        // prints for every phone under this code.
                                        System.out.println("Maypr");
                                        if(cantidad > cant1 )
                                        {
                                            // Same combined gate. The refusal message below marks
                                            // phones whose count qualified but whose current color
                                            // blocks the write.
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                             }
                                             else 
                                             {
                                                System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                             }  
                                       }
                                     }else if (cond1 == 5 )
                                     {
                                        // cond1 5 is at or above cant1. This is the only
                                        // single-threshold code that prints a message both when
                                        // the count misses and when the gate refuses, and it also
                                        // prints the target color for every phone.
                                        System.out.println("Mayor  igual");
                                        System.out.println(color);
                                        // With cant1 = 2, counts of 2 and above reach the gate. A
                                        // count of 1 lands in the else below, which prints a
                                        // no-action message.
                                        if(cantidad >= cant1 )
                                        {
                                                 // Same combined gate as the other single-threshold
                                                 // codes.
                                                 if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                                 {
                                                     System.out.println("Escribiendo....");
                                                     PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                     PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                     //Executar actualizacion
                                                     updateEXP.executeUpdate();
                                                     updateEXP2.executeUpdate();
                                                 }
                                                 else 
                                                 {
                                                    System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                                 }
                                        }else {System.out.println("Condicion 5 pero no hace nada");}
                                     
                                     }
                                 }else if(logica == 2){
                                     
                                     // logica 2 needs both comparisons to hold. The branches cover
                                     // every pairing of codes 1 to 5; any other pairing matches
                                     // none, and the phone is skipped silently. This first branch
                                     // has both codes 1: the smaller threshold decides.
                                     if ((cond1 == 1) && (cond2 == 1) ) 
                                    {
                                        System.out.println("menor y menor");
                                        // Both strictly below: with cant1 = 5 and cant2 = 3, a
                                        // count must be under 3. So 2 passes to the gate, and 4
                                        // passes the first test but fails the second.
                                        if ((cantidad < cant1) && (cantidad < cant2))
                                        {
                                            
                                            // Same combined gate as in the single-threshold mode.
                                            // From here on every branch uses it unchanged, so any
                                            // change to gate behavior must be made in each copy.
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                            else 
                                            {
                                                System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                         
                                        }
                                    } else if((cond1 == 1) && (cond2 == 2)) {
                                        System.out.println("menor y menor igual");
                                        // Below cant1 and at most cant2. With cant1 = 10 and cant2
                                        // = 4, counts 0 to 4 pass. With cant1 = 3 and cant2 = 4,
                                        // only 0 to 2 pass, because the stricter limit wins.
                                        if ((cantidad < cant1) && (cantidad <= cant2))
                                        {
                                            
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                            else 
                                            {
                                                System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                         
                                        
                                        }
                                    } else if((cond1 == 1) && (cond2 == 3)) {
                                        System.out.println("menor yigual");
                                        // Below cant1 and equal to cant2. This writes only at
                                        // count cant2, and only when cant2 is less than cant1.
                                        // With cant1 = 5 and cant2 = 2, only a count of 2 passes;
                                        // with cant2 >= cant1, nothing can pass.
                                        if ((cantidad < cant1) && (cantidad == cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                            else 
                                            {
                                                System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                        } 
                                    }else if((cond1 == 1) && (cond2 == 4)) {
                                        System.out.println("menor y  mayor");
                                        // An open band between the thresholds: below cant1 and
                                        // above cant2. With cant1 = 8 and cant2 = 3, counts 4 to 7
                                        // pass. When cant1 - cant2 is 1 or less, the band is
                                        // empty.
                                        if ((cantidad < cant1) && (cantidad > cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                            else 
                                            {
                                                System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                        } 
                                    }else if((cond1 == 1) && (cond2 == 5)) {
                                        // A half-open band from cant2 up to but not including
                                        // cant1. With cant1 = 8 and cant2 = 3, counts 3 to 7 pass.
                                        // This branch prints nothing on entry, only the refusal
                                        // when the gate blocks.
                                        if ((cantidad < cant1) && (cantidad >= cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                            else 
                                            {
                                                System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                        } 
                                    }else if((cond1 == 2) && (cond2 == 1)) {
                                        // At most cant1 and below cant2. With cant1 = 4 and cant2
                                        // = 4, counts 0 to 3 pass; with cant1 = 2 and cant2 = 9,
                                        // counts 0 to 2 pass.
                                        if ((cantidad <= cant1) && (cantidad < cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                            else 
                                            {
                                                 System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                        } 
                                    }else if((cond1 == 2) && (cond2 == 2)) {
                                        System.out.println("menor o giual y menor igual");
                                        // At most each threshold, so the smaller one is the
                                        // inclusive limit. With cant1 = 6 and cant2 = 2, counts 0
                                        // to 2 pass.
                                        if ((cantidad <= cant1) && (cantidad <= cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                            else 
                                            {
                                                System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                        } 
                                    }else if((cond1 == 2) && (cond2 == 3)) {
                                        System.out.println("menor o giual yigual");
                                        // At most cant1 and exactly cant2. This writes only at
                                        // count cant2, and only when cant2 is no greater than
                                        // cant1. With cant1 = 3 and cant2 = 3, a count of 3
                                        // passes.
                                        if ((cantidad <= cant1) && (cantidad == cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                            else 
                                            {
                                                System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                        } 
                                    }else if((cond1 == 2) && (cond2 == 4)) {
                                        System.out.println("menor o giual y  mayor");
                                        // A band above cant2 up to and including cant1. With cant1
                                        // = 6 and cant2 = 2, counts 3 to 6 pass. If cant2 >=
                                        // cant1, no count can pass.
                                        if ((cantidad <= cant1) && (cantidad > cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                System.out.println("Escribiendo....");
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                            else 
                                            {
                                                System.out.println("No se puede escribir ya que el color anterior esta como no escribible");
                                            }
                                        } 
                                    }else if((cond1 == 2) && (cond2 == 5)) {
                                        // A closed band from cant2 to cant1 inclusive. With cant1
                                        // = 6 and cant2 = 2, counts 2 to 6 pass. This branch and
                                        // every later logica 2 branch write without any console
                                        // output, including when the gate refuses.
                                        if ((cantidad <= cant1) && (cantidad >= cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                        } 
                                    }else if((cond1 == 3) && (cond2 == 1)) {
                                        // Exactly cant1 and below cant2. This passes only at count
                                        // cant1, and only when cant1 < cant2: with cant1 = 2 and
                                        // cant2 = 5 a count of 2 passes, while with cant2 = 2
                                        // nothing does.
                                        if ((cantidad == cant1) && (cantidad < cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                        }
                                    }else if((cond1 == 3) && (cond2 == 2)) {
                                        // Exactly cant1 and at most cant2. With cant1 = 4 and
                                        // cant2 = 4, a count of 4 passes; with cant2 = 3, no count
                                        // can pass.
                                        if ((cantidad == cant1) && (cantidad <= cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                        }
                                    }else if((cond1 == 3) && (cond2 == 3)) {
                                        // Both exact. This can only write when the thresholds are
                                        // equal and the count matches them: with cant1 = cant2 =
                                        // 0, only phones with no qualifying contacts pass; with
                                        // cant1 = 2 and cant2 = 3, nothing ever passes.
                                        if ((cantidad == cant1) && (cantidad == cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                        }
                                    }else if((cond1 == 3) && (cond2 == 4)) {
                                        // Exactly cant1 and above cant2. With cant1 = 5 and cant2
                                        // = 1, a count of 5 passes; with cant2 >= cant1, nothing
                                        // does.
                                        if ((cantidad == cant1) && (cantidad > cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                        }
                                    }else if((cond1 == 3) && (cond2 == 5)) {
                                        // Exactly cant1 and at least cant2. With cant1 = 5 and
                                        // cant2 = 5, a count of 5 passes; with cant2 = 6, nothing
                                        // can.
                                        if ((cantidad == cant1) && (cantidad >= cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                        }
                                    }else if((cond1 == 4) && (cond2 == 1)) {
                                        // An open band above cant1 and below cant2. With cant1 = 1
                                        // and cant2 = 5, counts 2 to 4 pass; the band is empty
                                        // when cant2 - cant1 is 1 or less.
                                        if ((cantidad > cant1) && (cantidad < cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                        }
                                    }else if((cond1 == 4) && (cond2 == 2)) {
                                        // A band above cant1 up to and including cant2. With cant1
                                        // = 1 and cant2 = 5, counts 2 to 5 pass.
                                        if ((cantidad > cant1) && (cantidad <= cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                                }
                                        }
                                    }else if((cond1 == 4) && (cond2 == 3)) {
                                        // Above cant1 and exactly cant2. This passes only at count
                                        // cant2, and only when cant2 > cant1: with cant1 = 0 and
                                        // cant2 = 3, a count of 3 passes.
                                        if ((cantidad > cant1) && (cantidad == cant2)){
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                        }
                                    }else if((cond1 == 4) && (cond2 == 4)) {
                                        // Above both thresholds, so the larger one decides. With
                                        // cant1 = 2 and cant2 = 5, a count must be 6 or more.
                                        if ((cantidad > cant1) && (cantidad > cant2)) {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                        }
                                    }else if((cond1 == 4) && (cond2 == 5)) {
                                        // Above cant1 and at least cant2. With cant1 = 2 and cant2
                                        // = 2, counts from 3 pass; with cant1 = 2 and cant2 = 7,
                                        // counts from 7 pass.
                                        if ((cantidad > cant1) && (cantidad >= cant2)){
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                        }
                                    }else if((cond1 == 5) && (cond2 == 1)) {
                                        // A half-open band from cant1 up to but not including
                                        // cant2. With cant1 = 2 and cant2 = 5, counts 2, 3 and 4
                                        // pass.
                                        if ((cantidad >= cant1) && (cantidad < cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                        }
                                    }else if((cond1 == 5) && (cond2 == 2)) {
                                        // A closed band from cant1 to cant2 inclusive. With cant1
                                        // = 2 and cant2 = 5, counts 2 to 5 pass; with cant1 >
                                        // cant2, the band is empty.
                                        if ((cantidad >= cant1) && (cantidad <= cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                        }    
                                    }else if((cond1 == 5) && (cond2 == 3)) {
                                        // At least cant1 and exactly cant2. This passes only at
                                        // count cant2 when cant2 >= cant1: with cant1 = 1 and
                                        // cant2 = 4, only a count of 4 passes.
                                        if ((cantidad >= cant1) && (cantidad == cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                        }
                                    }else if((cond1 == 5) && (cond2 == 4)) {
                                        // At least cant1 and above cant2. With cant1 = 3 and cant2
                                        // = 3, counts from 4 pass; with cant1 = 6 and cant2 = 3,
                                        // counts from 6 pass.
                                        if ((cantidad >= cant1) && (cantidad > cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                        }
                                    }else if((cond1 == 5) && (cond2 == 5)) {
                                        // At least both thresholds, so the larger one is the
                                        // inclusive minimum. With cant1 = 2 and cant2 = 5, counts
                                        // of 5 and above pass.
                                        if ((cantidad >= cant1) && (cantidad >= cant2))
                                        {
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            }
                                        }
                                    }
                                    
                                 }else if (logica == 3) {
                                   //Logica "OR"
                                   if((cond1 == 1) && (cond2 == 1) )
                                   {
                                      //SI ES VERDADERO NO PUEDE HACER NADA
                                      if((cantidad >= cant1) && (cantidad >= cant2))
                                      {
                                          
                                          
                                      }else
                                      {
                                          
                                            
                                            // In logica 3, each branch puts the negation of both
                                            // comparisons in an empty if and writes in the else.
                                            // By De Morgan, the gate is reached when at least one
                                            // comparison holds. Here both codes are 1, so a count
                                            // below either threshold writes. With cant1 = 2 and
                                            // cant2 = 5, a count of 4 writes and 5 does not.
                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                // Same pair of updates as in the other modes,
                                                // matched by phone, Rut and the color read for this
                                                // phone. Only the gate above controls whether they
                                                // run.
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                         
                                         
                                      }
                                   } else if ((cond1 == 1) && (cond2 == 2)) {
                                       // Codes 1 and 2: the empty case is at least cant1 and above
                                       // cant2, so a write needs a count below cant1 or at most
                                       // cant2. With cant1 = 3 and cant2 = 6, counts 0 to 6 write.
                                       if((cantidad >= cant1) && (cantidad > cant2))
                                      {

                                      }else
                                      {

                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 1) && (cond2 == 3)) {
                                       // Codes 1 and 3: the negation of < is >=, and of == is !=.
                                       // So a count below cant1 or exactly cant2 writes. With
                                       // cant1 = 2 and cant2 = 7, counts 0, 1 and 7 write.
                                       if((cantidad >= cant1) && (cantidad != cant2))
                                      {

                                      }else
                                      {

                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 1) && (cond2 == 4)) {
                                       // Codes 1 and 4: a write happens below cant1 or above
                                       // cant2, which means outside the closed range between them.
                                       // With cant1 = 2 and cant2 = 5, counts 2 to 5 are skipped.
                                       if((cantidad >= cant1) && (cantidad <= cant2))
                                      {

                                      }else
                                      {

                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 1) && (cond2 == 5)) {
                                       // Codes 1 and 5: a write happens below cant1 or at cant2
                                       // and above. With cant1 = 2 and cant2 = 6, counts 2 to 5
                                       // are skipped. With cant2 <= cant1, every count writes.
                                       if((cantidad >= cant1) && (cantidad < cant2))
                                      {
                                            
                                      }else
                                      {

                                            if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 2) && (cond2 == 1)) {
                                       // Codes 2 and 1: a write happens at most cant1 or below
                                       // cant2. With cant1 = 3 and cant2 = 1, counts 0 to 3 write.
                                       if((cantidad > cant1) && (cantidad >= cant2))
                                       {

                                       }else
                                       {

                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                       }
                                   } else if ((cond1 == 2) && (cond2 == 2)) {
                                       // Codes 2 and 2: a write happens at most cant1 or at most
                                       // cant2, which means up to the larger threshold. With cant1
                                       // = 3 and cant2 = 8, counts 0 to 8 write.
                                       if((cantidad > cant1) && (cantidad > cant2))
                                      {

                                      }else
                                      {

                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 2) && (cond2 == 3)) {
                                       // Codes 2 and 3: a write happens at most cant1 or exactly
                                       // cant2. With cant1 = 1 and cant2 = 4, counts 0, 1 and 4
                                       // write.
                                       if((cantidad > cant1) && (cantidad != cant2))
                                      {

                                      }else
                                      {

                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 2) && (cond2 == 4)) {
                                       // Codes 2 and 4: the skip range is above cant1 and at most
                                       // cant2. With cant1 = 1 and cant2 = 4, counts 2 to 4 are
                                       // skipped and the rest write.
                                       if((cantidad > cant1) && (cantidad <= cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 2) && (cond2 == 5)) {
                                       // Codes 2 and 5: the skip range lies strictly between the
                                       // thresholds. With cant1 = 1 and cant2 = 4, counts 2 and 3
                                       // are skipped.
                                       if((cantidad > cant1) && (cantidad < cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 3) && (cond2 == 1)) {
                                       // Codes 3 and 1: a write happens at exactly cant1 or below
                                       // cant2. With cant1 = 6 and cant2 = 2, counts 0, 1 and 6
                                       // write.
                                       if((cantidad != cant1) && (cantidad >= cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 3) && (cond2 == 2)) {
                                       // Codes 3 and 2: a write happens at exactly cant1 or at
                                       // most cant2. With cant1 = 6 and cant2 = 2, counts 0 to 2
                                       // and 6 write.
                                       if((cantidad != cant1) && (cantidad > cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 3) && (cond2 == 3)) {
                                       // Codes 3 and 3: a write happens at either exact value.
                                       // With cant1 = 0 and cant2 = 4, only counts 0 and 4 write.
                                       if((cantidad != cant1) && (cantidad != cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 3) && (cond2 == 4)) {
                                       // Codes 3 and 4: a write happens at exactly cant1 or above
                                       // cant2. With cant1 = 0 and cant2 = 4, counts 0 and 5
                                       // onward write.
                                       if((cantidad != cant1) && (cantidad <= cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 3) && (cond2 == 5)) {
                                       // Codes 3 and 5: a write happens at exactly cant1 or at
                                       // cant2 and above. With cant1 = 0 and cant2 = 4, counts 0
                                       // and 4 onward write.
                                       if((cantidad != cant1) && (cantidad < cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 4) && (cond2 == 1)) {
                                       // Codes 4 and 1: a write happens above cant1 or below
                                       // cant2. With cant1 = 5 and cant2 = 2, counts 2 to 5 are
                                       // skipped. When cant2 > cant1, every count writes.
                                       if((cantidad <= cant1) && (cantidad >= cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 4) && (cond2 == 2)) {
                                       // Codes 4 and 2: a write happens above cant1 or at most
                                       // cant2. With cant1 = 5 and cant2 = 2, counts 3 to 5 are
                                       // skipped.
                                       if((cantidad <= cant1) && (cantidad > cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 4) && (cond2 == 3)) {
                                       // Codes 4 and 3: a write happens above cant1 or exactly at
                                       // cant2. With cant1 = 5 and cant2 = 2, counts 2 and 6
                                       // onward write.
                                       if((cantidad <= cant1) && (cantidad != cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 4) && (cond2 == 4)) {
                                       // Codes 4 and 4: a write happens above either threshold,
                                       // which means above the smaller one. With cant1 = 5 and
                                       // cant2 = 2, counts from 3 write.
                                       if((cantidad <= cant1) && (cantidad <= cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 4) && (cond2 == 5)) {
                                       // Codes 4 and 5: a write happens above cant1 or at cant2
                                       // and above. With cant1 = 5 and cant2 = 3, counts from 3
                                       // write; with cant2 = 8, counts from 6 write.
                                       if((cantidad <= cant1) && (cantidad < cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 5) && (cond2 == 1)) {
                                       // Codes 5 and 1: a write happens at cant1 and above, or
                                       // below cant2. With cant1 = 6 and cant2 = 2, counts 2 to 5
                                       // are skipped.
                                       if((cantidad < cant1) && (cantidad >= cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 5) && (cond2 == 2)) {
                                       // Codes 5 and 2: a write happens at cant1 and above, or at
                                       // most cant2. With cant1 = 6 and cant2 = 2, counts 3 to 5
                                       // are skipped.
                                       if((cantidad < cant1) && (cantidad > cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 5) && (cond2 == 3)) {
                                       // Codes 5 and 3: a write happens at cant1 and above, or
                                       // exactly at cant2. With cant1 = 6 and cant2 = 2, counts 2
                                       // and 6 onward write.
                                       if((cantidad < cant1) && (cantidad != cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 5) && (cond2 == 4)) {
                                       // Codes 5 and 4: a write happens at cant1 and above, or
                                       // above cant2. With cant1 = 6 and cant2 = 2, counts from 3
                                       // write.
                                       if((cantidad < cant1) && (cantidad <= cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   } else if ((cond1 == 5) && (cond2 == 5)) {
                                       // Codes 5 and 5: a write happens at either threshold or
                                       // above, which means from the smaller one. With cant1 = 6
                                       // and cant2 = 2, counts from 2 write.
                                       if((cantidad < cant1) && (cantidad < cant2))
                                      {

                                      }else
                                      {
                                          if((color != color_old || w ==1) && (color == color_old || w == 1  || color_old == 0))
                                            {
                                                PreparedStatement updateEXP = conexion.prepareStatement("UPDATE fono_cob SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                PreparedStatement updateEXP2 = conexion.prepareStatement("UPDATE fono_cob_cedente SET color="+color+"  WHERE formato_subtel = "+fono+" AND Rut ="+rut+ " AND color = "+color_old);
                                                //Executar actualizacion
                                                updateEXP.executeUpdate();
                                                updateEXP2.executeUpdate();
                                            } 
                                      }
                                   }
                                   
                                   
                                 }
                            }
                            // Closing the phone statement ends this Rut's cursor before the next
                            // Rut's phone query opens another. It runs once per person, after all
                            // of that person's phones.
                            select_fono.close();
                        }
                            // Closes the person cursor for this category. The next category
                            // creates a new statement and reads Persona again from the first row.
                            select_rut.close();
                        

                    }
                    
                    // Taken after the last category, so tiempo covers the whole batch, measured in
                    // milliseconds.
                    long time_end = System.currentTimeMillis();
                    long tiempo = time_end - time_start;
                    
                    // Unlike the queries above, this insert binds its two values as parameters:
                    // the fixed completion message and the elapsed time.
                    String query = "INSERT INTO mensajes (mensaje,tiempo_ejecucion) VALUES (?,?)";
                                String mensaje="Proceso  de Actualizacion de Telefonos Terminado";
                    
                    PreparedStatement preparedStmt = conexion.prepareStatement(query);
                    preparedStmt.setString(1, mensaje);
                    preparedStmt.setLong(2, tiempo);
                    // Runs once per completed run, even when no category matched and nothing was
                    // updated. A failure earlier in the run skips it, since the exception leaves
                    // the try first.
                    preparedStmt.execute();
                            
                            
                    // Removes the SIS_Procesos row whose numero equals proceso from the last
                    // category read. If the categories carry different proceso values, only the
                    // last one's row is deleted. With no categories, the delete targets numero 0.
                    String query_delete = "DELETE FROM SIS_Procesos WHERE numero = ?";

                    // create the mysql delete preparedstatement
                    PreparedStatement preparedStmt1 = conexion.prepareStatement(query_delete);
                    // Binds the surviving proceso value as the only parameter of the delete.
                    preparedStmt1.setInt(1, proceso);

                    // execute the preparedstatement
                    preparedStmt1.execute();               
            
            }
        } catch (ClassNotFoundException | SQLException e) {
            // The same message is printed for a missing driver and for any SQL error at any later
            // step, including one raised midway through the updates. The exception details are not
            // shown, and main returns normally, so the process exit gives no sign of the failure.
            System.out.println("No se puede conectar");
        } 
    }
    
}
