/*
 * Shadows PdfRenderer and its Page under Robolectric. The constructor reads the whole file through
 * the descriptor and counts page type entries, and getPageCount returns that count. openPage
 * builds a Page through its constructor, which the nested shadow turns into a no-op. Every page
 * reports 612 by 792 and leaves the destination bitmap as it was given, and close and finalize do
 * nothing.
 */
package com.calvavex.clients;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The platform's PDF renderer is native and has no JVM build: under Robolectric it reads the page
 * count from the file's page objects and draws each page as the blank (white) bitmap it is given.
 */
@Implements(PdfRenderer.class)
public class PdfRendererShadow {
    /**
     * The lookahead rejects "/Type /Pages", the page tree node, and longer names: "/Type/Page>>"
     * counts, "/Type /Pages" does not.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");

    /**
     * Counted once in the constructor; zero when the file has no matching entry.
     */
    private int pageCount;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        byte[] content = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        // ISO-8859-1 maps each byte to exactly one char, so binary streams inside the PDF can be
        // searched without decoding errors.
        Matcher pages = PAGE.matcher(new String(content, StandardCharsets.ISO_8859_1));
        while (pages.find()) pageCount++;
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Passes a null renderer; the shadowed Page constructor ignores both arguments.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, null), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void finalize() {
    }

    /** A US Letter page, drawn as nothing. */
    @Implements(PdfRenderer.Page.class)
    public static class Page {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            // 612 by 792 points is 8.5 by 11 inches at 72 points per inch.
            return 612;
        }

        @Implementation
        protected int getHeight() {
            return 792;
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
