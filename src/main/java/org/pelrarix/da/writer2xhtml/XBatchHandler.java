/*
 * Declares the UNO callback interface that a batch conversion reports to. startConversion and
 * endConversion enclose the whole run, each directory is enclosed by startDirectory and
 * endDirectory, and each file by startFile and endFile. The end calls repeat the name and add a
 * success flag, so an implementation can pair each end with its start without keeping extra state.
 * cancel returns a boolean that is polled before each file, letting the implementer stop the run
 * partway.
 */
package org.pelrarix.da.writer2xhtml;

import com.sun.star.lib.uno.typeinfo.MethodTypeInfo;
import com.sun.star.lib.uno.typeinfo.TypeInfo;
import com.sun.star.uno.XInterface;

/** This interface contains methods that a user might wish to implement for callbacks to get
 *  reports on the progress of the batch conversion.
 *  Unless you want to customize, you will not have to implement this interface on your own.
 */
public interface XBatchHandler extends XInterface {
	
    /**
     * Gives UNO one entry per declared method, seven in all. Indices 0 to 6 follow the declaration
     * order below, so adding or reordering methods requires renumbering these entries to match.
     */
    public static final TypeInfo[] UNOTYPEINFO = new TypeInfo[] {
	    new MethodTypeInfo("startConversion", 0, 0),
	    new MethodTypeInfo("endConversion", 1, 0),
	    new MethodTypeInfo("startDirectory", 2, 0),
	    new MethodTypeInfo("endDirectory", 3, 0),
	    new MethodTypeInfo("startFile", 4, 0),
	    new MethodTypeInfo("endFile", 5, 0),
	    new MethodTypeInfo("cancel", 6, 0),
    };

    /** This method is invoked to signal the beginning of the conversion
     */
    public void startConversion();

    /** This method is invoked to signal the end of the conversion
     */
    public void endConversion();

    /** This method is invoked to signal the beginning of a directory
     * 	@param sDirName the URL of the directory (relative to the input location)
     */
    public void startDirectory(String sDirName);

    /** This method is invoked to signal the end of a directory
     * 	@param sDirName the URL of the directory (relative to the input location)
     *  @param bSuccess is true if all files were converted succesfully
     */
    public void endDirectory(String sDirName, boolean bSuccess);

    /** This method is invoked to signal the beginning of a file
     * 	@param sFileName the URL of the file (relative to its directory)
     */
    public void startFile(String sFileName);

    /** This method is invoked to signal the end of a file
     * 	@param sFileName the URL of the file (relative to its directory)
     *  @param bSuccess is true if the file was converted succesfully
     */
    public void endFile(String sFileName, boolean bSuccess);

    /** This method is invoked prior to converting each file to test for a cancel signal
    */
    public boolean cancel();
    
}
