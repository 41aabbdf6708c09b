package jexec;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.TimeZone;

/**
 * Writes trades to a delimited text file: an optional header line with the column names, then
 * one line per trade with the chosen columns.
 */
public class ExecutionFileWriter {
    /**
     * @param path the file to write (replaced)
     * @param columns the columns to write, in order
     * @param allColumns every column of the table (the selection is taken from it)
     * @param first the index of the first trade to write
     * @param zone the time zone of the time column
     * @param header whether a header line comes first
     * @param dateFormat the pattern of the time column
     * @param delimiter the text between values
     * @param rows the trades
     * @return the number of trade lines written
     */
    public static int write(String path, ExecTableColumnCollection columns, ExecTableColumnCollection allColumns,
            int first, TimeZone zone, boolean header, String dateFormat, String delimiter, ExecutionList rows)
            throws IOException {
        String delim = delimiter == null || delimiter.length() == 0 ? "," : delimiter;
        Writer out = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
        int lines = 0;
        try {
            if (header) {
                for (int c = 0; c < columns.size(); c++) {
                    if (c > 0) {
                        out.write(delim);
                    }
                    out.write(columns.getName(c));
                }
                out.write(System.getProperty("line.separator"));
            }
            for (int i = Math.max(0, first); i < rows.size(); i++) {
                ExecRow row = rows.getRow(i);
                for (int c = 0; c < columns.size(); c++) {
                    if (c > 0) {
                        out.write(delim);
                    }
                    out.write(row.getValue(columns.getName(c), dateFormat, zone));
                }
                out.write(System.getProperty("line.separator"));
                lines++;
            }
        } finally {
            out.close();
        }
        return lines;
    }
}
