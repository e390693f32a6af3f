/*
 * Builds file paths relative to the folder that holds the running code, choosing the form from the
 * os.name property. getJarDir URL-decodes the code source location as UTF-8 and takes its parent
 * directory. getLibraryNamePath and getIniName put that directory in front of a name on Linux or
 * Windows. getFile, getJarPath and getJarName resolve the code location itself rather than its
 * folder.
 */
package com.ralvedex.sdk;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JarTool {
    public JarTool(){

    }
    public String getLibraryNamePath(String libraryName) {
        // For the name "abc" this gives "<dir>/libabc.so" on Linux and "<dir>\abc.dll" on Windows.
        // Any other OS gets the bare name back.
        if (System.getProperty("os.name").toUpperCase().contains("LINUX")) {
            return this.getJarDir() + File.separator + "lib" + libraryName + ".so";
        } else if (System.getProperty("os.name").toUpperCase().contains("WINDOWS")) {
            return this.getJarDir() + File.separator + libraryName + ".dll";
        }
        return libraryName;
    }

    public String getIniName(String iniName) {
        if (System.getProperty("os.name").toUpperCase().contains("LINUX")) {
            // Unlike the library path, the ini name stays unchanged on Linux, and only Windows
            // gets the jar directory in front.
            return iniName;
        } else if (System.getProperty("os.name").toUpperCase().contains("WINDOWS")) {
            return this.getJarDir() + File.separator + iniName;
        }
        return iniName;
    }

    public String getJarPath() {
        File file = getFile();
        if (file == null)return null;
        return file.getAbsolutePath();
    }


    public String getJarDir() {
        String tempPath;
        try {
            // The location comes back URL-encoded, so escapes such as %20 are decoded to
            // characters before the path is used.
            tempPath = URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getFile(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        } catch (NullPointerException e) {
            // A NullPointerException anywhere along the protection domain, code source or location
            // chain lands here, and the java.class.path property is used as the path instead.
            System.out.println("System.getProperty  " + System.getProperty("java.class.path"));
            tempPath = System.getProperty("java.class.path");
        }
        // The parent of a jar file path is the folder that contains it.
        tempPath = new File(tempPath).getParent();
        try {
            tempPath = URLDecoder.decode(tempPath,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return tempPath;
    }

    /**
     * 获取当前Jar包的名称
     *
     * @return String Jar包名称
     */
    public String getJarName() {
        // getFile runs twice here, and each run repeats its console prints.
        if (getFile() == null)return null;
        return getFile().getName();
    }

    /**
     * 获取文件
     *
     * @return 返回文件
     */
    private File getFile() {

        File file;
        String tempPath;
        System.out.println("getFile  start");
        System.out.println("getFile  class " + getClass() );
        System.out.println("getFile  class " + getClass().getProtectionDomain() );
        System.out.println("getFile  class " + getClass().getProtectionDomain().getCodeSource() );
        System.out.println("getFile  class " + getClass().getProtectionDomain().getCodeSource().getLocation() );
        try {

            tempPath = URLDecoder.decode(
                    getClass().getProtectionDomain().getCodeSource().getLocation().getFile(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        file = new File(tempPath);
        return file;
    }
}
