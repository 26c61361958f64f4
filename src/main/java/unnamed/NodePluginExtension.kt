/*
 * Settings a build script can change through `node { }`: which scripts need an install first,
 * default dependency and group behaviour, and which package manager to run.
 */
package unnamed

import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property

abstract class NodePluginExtension {
    abstract val scriptsDependingOnNodeInstall: ListProperty<String>
    abstract val scriptsDependingOnNodeDevInstall: ListProperty<String>
    abstract val tasksDependingOnNodeInstallByDefault: Property<Boolean>
    abstract val defaultTaskGroup: Property<String>
    abstract val packageManager: Property<PackageManager>

    /**
     * Conventions take effect only while nothing else sets the property: install dependency on,
     * group "node", npm.
     */
    init {
        tasksDependingOnNodeInstallByDefault.convention(true)
        defaultTaskGroup.convention("node")
        packageManager.convention(PackageManager.NPM)
    }
}
