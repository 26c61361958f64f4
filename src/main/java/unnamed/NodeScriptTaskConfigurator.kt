/*
 * Configures each NodeScriptTask from the plugin extension by adding at most one install
 * dependency, setting its group, and supplying the shared NodeService and package manager as
 * conventions that the build script can override.
 */
package unnamed

import org.gradle.api.Action
import org.gradle.api.provider.Provider

internal class NodeScriptTaskConfigurator(
    private val extension: NodePluginExtension,
    private val taskName: String,
    private val serviceProvider: Provider<NodeService>,
) : Action<NodeScriptTask> {
    override fun execute(task: NodeScriptTask) {
        // The dev list is checked first, so a name in both lists gets only the dev install, and
        // the default flag applies only to names in neither list.
        if (extension.scriptsDependingOnNodeDevInstall.get().contains(taskName)) {
            task.requiresDevDependencyInstall()
        } else if (extension.scriptsDependingOnNodeInstall.get().contains(taskName)) {
            task.requiresDependencyInstall()
        } else if (extension.tasksDependingOnNodeInstallByDefault.get()) {
            task.requiresDependencyInstall()
        }
        task.group = extension.defaultTaskGroup.get()
        task.nodeService.convention(serviceProvider)
        // Declaring the use lets Gradle track this task's use of the shared service.
        task.usesService(serviceProvider)
        // The value is read eagerly here, so later extension changes don't reach this task.
        task.packageManager.convention(extension.packageManager.get())
        task.ignoreExitValue.convention(false)
    }
}
