/*
 * Extracts each entry of a zip file into an output directory. Directory entries become folders,
 * and file entries are copied in 1024-byte chunks. isInsideDir checks every target path against
 * the canonical output directory; entries that resolve outside it are logged and skipped. The zip
 * stream and each output stream are closed in finally blocks, so an exception stops extraction but
 * still releases the open files.
 */
package com.talrivel.qh.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    public static final String TAG = "h5_sourse";

    /**
     * @param file 解压缩文件
     * @param outPutDir 解压缩文件存放位置
     */
    public static void UnZipFolder(String file, String outPutDir) throws Exception {
        // A missing or unreadable zip file throws here, before the try block, and the exception
        // propagates to the caller.
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(file));
        try {
        ZipEntry zipEntry;
        String szName = "";
        File baseDir = new File(outPutDir + File.separator);

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {

                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // Directory names end with a slash, which the substring drops; for example "img/"
                // becomes "img".
                File folder = new File(outPutDir + File.separator + szName);
                if (!isInsideDir(baseDir, folder)) {
                    Log.e(TAG, "Skip entry outside target dir:" + zipEntry.getName());
                    continue;
                }
                folder.mkdirs();
            } else {
                Log.e(TAG, outPutDir + File.separator + szName);
                File file1 = new File(outPutDir + File.separator + szName);
                if (!isInsideDir(baseDir, file1)) {
                    Log.e(TAG, "Skip entry outside target dir:" + szName);
                    continue;
                }
                // An existing file is not skipped: the FileOutputStream below truncates it and
                // overwrites its contents.
                if (!file1.exists()) {
                    Log.e(TAG, "Create the file:" + outPutDir + File.separator + szName);
                    file1.getParentFile().mkdirs();
                    file1.createNewFile();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file1);
                try {
                // inZip.read returns -1 at the end of the current entry, not the whole archive, so
                // this loop copies exactly one entry.
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
    }

    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links, so an entry such as "../x" is
        // judged by where it actually lands.
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        // The trailing separator stops a sibling such as "/out2/a" from matching the base "/out"
        // as a plain prefix.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath);
    }
}
