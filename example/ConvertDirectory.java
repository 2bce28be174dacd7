/*
 * ConvertDirectory.java: converts args[0] into args[1], printing each result.
 */
import java.io.File;

import com.sun.star.beans.PropertyValue;
import com.sun.star.comp.helper.Bootstrap;
import com.sun.star.frame.Desktop;

import org.pelrarix.da.writer2xhtml.*;

/**
 * Starts an office, has BatchConverter convert each file under the first argument's directory into
 * XHTML under the second, and serves as its own batch handler. It prints each directory name and
 * each file's result, and it never cancels. When the conversion returns, it shuts the office down
 * and exits.
 */
public class ConvertDirectory implements XBatchHandler {

    /** Converts args[0] into args[1]. */
    public static void main(String[] args) throws Exception {
        var xContext = Bootstrap.bootstrap();
        // Both paths become file URLs, because the converter works on URLs rather than local
        // paths.
        new BatchConverter(xContext).convert(new File(args[0]).toURI() + "", new File(args[1]).toURI() + "",
            new PropertyValue[0], new ConvertDirectory());
        Desktop.create(xContext).terminate();
        System.exit(0);
    }

    public void startConversion() {}
    public void endConversion() {}
    public void startDirectory(String sDirName) { System.out.println(sDirName); }
    public void endDirectory(String sDirName, boolean bSuccess) {}
    public void startFile(String sFileName) {}
    /**
     * Indented under the directory name printed by startDirectory.
     */
    public void endFile(String sFileName, boolean bSuccess) { System.out.println("  " + sFileName + ": " + (bSuccess ? "converted" : "failed")); }
    public boolean cancel() { return false; }
}
