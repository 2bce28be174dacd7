/*
 * BatchConverterTest.java: tests BatchConverter with the office.
 */
package org.pelrarix.da.writer2xhtml;

import static java.nio.file.Files.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.*;

import org.junit.*;

import com.sun.star.beans.PropertyValue;
import com.sun.star.comp.helper.Bootstrap;
import com.sun.star.frame.Desktop;
import com.sun.star.uno.XComponentContext;

/** Tests convert and cancel. */
public class BatchConverterTest {

    /**
     * Calls shared by both tests: the root is entered, a.txt is converted, and then sub is
     * entered.
     */
    private static final String START =
        "[startConversion, startDirectory[], cancel, startFile[a.txt], endFile[a.txt, true], startDirectory[sub], cancel, ";
    private static final String END = "endDirectory[sub, false], endDirectory[, false], endConversion]";
    private static XComponentContext xContext;
    private Path in;

    @BeforeClass
    public static void startOffice() throws Exception { xContext = Bootstrap.bootstrap(); }

    @AfterClass
    public static void endOffice() { Desktop.create(xContext).terminate(); }

    /**
     * Builds in/a.txt, in/sub/b.txt and in/sub/c.odt in a fresh temporary directory. Output goes
     * to a sibling path, such as /tmp/in1out for /tmp/in1.
     */
    private String convert(int nCancel) throws Exception {
        in = createDirectories(createTempDirectory("in").resolve("sub")).getParent();
        writeString(in.resolve("a.txt"), "Hello");
        writeString(in.resolve("sub/b.txt"), "World");
        // These bytes cannot load as a document, so this file's conversion is expected to fail.
        write(in.resolve("sub/c.odt"), "PK\3\4\0".getBytes());
        List<String> lCalls = new ArrayList<>();
        // The proxy records every handler call. Its boolean result matters only for cancel, which
        // returns true from the nCancel-th cancel call onward.
        new BatchConverter(xContext).convert(in.toUri() + "", "file://" + in + "out", new PropertyValue[0], (XBatchHandler)
            Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { XBatchHandler.class }, (p, m, a) -> lCalls.add(m.getName()
                + (a == null ? "" : List.of(a))) && Collections.frequency(lCalls, "cancel") >= nCancel));
        return lCalls + "";
    }

    @Test
    public void convertsTree() throws Exception {
        // With 9, cancel never returns true, since only three files are checked. Both directories
        // end false because c.odt fails.
        assertEquals(START + "startFile[b.txt], endFile[b.txt, true], cancel, startFile[c.odt], endFile[c.odt, false], "
            + END, convert(9));
        Path out = Path.of(in + "out/sub");
        assertTrue(readString(out.resolve("../a.xhtml")).matches("(?s).*www.w3.org/1999/xhtml.*Hello.*")
            && readString(out.resolve("b.xhtml")).contains("World") && !exists(out.resolve("c.xhtml")));
    }

    @Test
    public void cancelStopsBeforeNextFile() throws Exception { assertEquals(START + END, convert(2)); }
}
