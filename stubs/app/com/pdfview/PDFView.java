// Stand-in for the com.pdfview PDF viewer widget: a plain View that keeps the file it is given
// and marks it shown; it renders nothing.
package com.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private File file;
    private boolean showing;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public PDFView fromFile(String path) {
        return fromFile(new File(path));
    }

    public void show() { showing = true; }

    public File getFile() { return file; }

    public boolean isShowing() { return showing; }
}
