/*
 * BatchConverter.java: the XBatchConverter, working through an office.
 */
package org.pelrarix.da.writer2xhtml;

import java.util.Arrays;

import com.sun.star.beans.PropertyValue;
import com.sun.star.frame.*;
import com.sun.star.ucb.*;
import com.sun.star.uno.UnoRuntime;
import com.sun.star.uno.XComponentContext;

/** Converts a directory tree to XHTML. */
public class BatchConverter implements XBatchConverter {

    /**
     * Lists folders, creates the output folders and tests whether an entry is a folder.
     */
    private XSimpleFileAccess xFileAccess;
    private XComponentLoader xLoader;
    /**
     * Rebuilt on each convert call and read by convertFile for every store.
     */
    private PropertyValue[] lStoreArguments;
    /**
     * Shared across the whole recursion, so a cancel inside a subdirectory also stops the loops of
     * its parents.
     */
    private boolean bCancelled;

    /** @param xContext the context of a running office */
    public BatchConverter(XComponentContext xContext) {
        xFileAccess = SimpleFileAccess.create(xContext);
        xLoader = Desktop.create(xContext);
    }

    /** {@inheritDoc} */
    public void convert(String sInputDirUrl, String sOutputDirUrl, PropertyValue[] lArguments, XBatchHandler xHandler) {
        // The caller's arguments are copied with one extra slot, so the caller's array is left
        // unchanged.
        lStoreArguments = Arrays.copyOf(lArguments, lArguments.length + 1);
        lStoreArguments[lArguments.length] = new PropertyValue("FilterName", 0, "XHTML Writer File", null);
        // Reset here so the same converter can run another batch after a cancelled one.
        bCancelled = false;
        xHandler.startConversion();
        convertDirectory(sInputDirUrl, sOutputDirUrl, "", xHandler);
        xHandler.endConversion();
    }

    /**
     * Returns false if any file fails, the listing throws, or the batch was cancelled. sDirName is
     * the path relative to the root, and the root itself is "".
     */
    private boolean convertDirectory(String sInputUrl, String sOutputUrl, String sDirName, XBatchHandler xHandler) {
        xHandler.startDirectory(sDirName);
        boolean bSuccess = true;
        try {
            String[] lUrls = xFileAccess.getFolderContents(sInputUrl, true);
            // Sorting makes the processing order repeatable, for example a.txt before sub.
            Arrays.sort(lUrls);
            xFileAccess.createFolder(sOutputUrl);
            for (int i = 0; i < lUrls.length && !bCancelled; i++) {
                String sName = lUrls[i].substring(lUrls[i].lastIndexOf('/') + 1);
                String sOutput = sOutputUrl + "/" + sName;
                if (xFileAccess.isFolder(lUrls[i])) {
                    // The compound assignment still runs the recursion after an earlier failure.
                    // Names nest this way: "" plus sub gives "sub", and then "sub/x".
                    bSuccess &= convertDirectory(lUrls[i], sOutput, sDirName.isEmpty() ? sName : sDirName + "/" + sName, xHandler);
                }
                else if (!(bCancelled = xHandler.cancel())) {
                    xHandler.startFile(sName);
                    // Only the last extension is replaced, and "[^./]" keeps dots in folder names
                    // intact. For example, out/sub/b.txt becomes out/sub/b.xhtml, and a name with
                    // no extension just gets .xhtml appended.
                    boolean bConverted = convertFile(lUrls[i], sOutput.replaceFirst("\\.[^./]*$", "") + ".xhtml");
                    xHandler.endFile(sName, bConverted);
                    bSuccess &= bConverted;
                }
            }
        }
        catch (Exception e) {
            // The remaining entries of this directory are skipped.
            bSuccess = false;
        }
        // A cancelled batch reports its directory as failed.
        xHandler.endDirectory(sDirName, bSuccess &= !bCancelled);
        return bSuccess;
    }

    private boolean convertFile(String sInputUrl, String sOutputUrl) {
        try {
            var xDocument = xLoader.loadComponentFromURL(sInputUrl, "_blank", 0,
                new PropertyValue[] { new PropertyValue("Hidden", 0, true, null) });
            try {
                UnoRuntime.queryInterface(XStorable.class, xDocument).storeToURL(sOutputUrl, lStoreArguments);
                return true;
            }
            finally {
                // Disposing in finally closes the hidden document even when storing throws.
                xDocument.dispose();
            }
        }
        catch (Exception e) {
            // Load and store errors are reported as a failed file instead of being thrown.
            return false;
        }
    }
}
