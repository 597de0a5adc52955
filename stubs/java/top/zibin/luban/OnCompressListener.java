// Stand-in for Luban 1.1.x (top.zibin:Luban), not served here: told when a compression starts, and
// of the compressed file or the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
