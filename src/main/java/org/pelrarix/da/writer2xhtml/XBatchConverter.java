/*
 * Declares the UNO interface for converting the contents of one input directory into an output
 * directory in a single call. Conversion properties are passed in, and a handler receives progress
 * reports while the call runs.
 */
package org.pelrarix.da.writer2xhtml;

import com.sun.star.beans.PropertyValue;
import com.sun.star.lib.uno.typeinfo.MethodTypeInfo;
import com.sun.star.lib.uno.typeinfo.TypeInfo;
import com.sun.star.uno.XInterface;

/** This interface contains the converter application's conversion method.
*/
public interface XBatchConverter extends XInterface {
	
    /**
     * Gives UNO the type information for this interface's single method. The name "convert" must
     * match the Java method, and it takes index 0 because it is the only method declared.
     */
    public static final TypeInfo[] UNOTYPEINFO = new TypeInfo[] {
	new MethodTypeInfo("convert", 0, 0),
    };
    
    /** This method performs the actual conversion.
    * @param sInputDirUrl the input directory to convert
    * @param sOutputDirUrl the output directory for the conversion
    * @param lArguments the properties to use for the conversion
    * @param xHandler an XBatchHandler to get progress reports from the conversion
    */
    public void convert(java.lang.String sInputDirUrl, java.lang.String sOutputDirUrl, PropertyValue[] lArguments, XBatchHandler xHandler) ;
	
}
