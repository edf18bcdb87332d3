/*
 * Looks up the folder-providing service from the dependency container by its interface type.
 */
package com.welvilia.axplayerwarps.libs.axapi.utils.file;

import com.welvilia.axplayerwarps.libs.axapi.dependency.DependencyContainer;

import java.io.File;

public interface FileUtils {

    static FileUtils getInstance() {
        return DependencyContainer.getInstance(FileUtils.class);
    }

    File getFolder();
}
