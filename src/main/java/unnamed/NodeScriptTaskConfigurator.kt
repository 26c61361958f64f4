package unnamed

import org.gradle.api.Action
import org.gradle.api.provider.Provider

internal class NodeScriptTaskConfigurator(
    private val extension: NodePluginExtension,
    private val taskName: String,
    private val serviceProvider: Provider<NodeService>,
) : Action<NodeScriptTask> {
    override fun execute(configure: NodeScriptTask) {
        // Dev list wins when a name is in both; the default flag covers only names in neither
        // list.
        if (extension.scriptsDependingOnNodeDevInstall.get().contains(taskName)) {
            configure.requiresDevDependencyInstall()
        } else if (extension.scriptsDependingOnNodeInstall.get().contains(taskName)) {
            configure.requiresDependencyInstall()
        } else if (extension.tasksDependingOnNodeInstallByDefault.get()) {
            configure.requiresDependencyInstall()
        }
        configure.group = extension.defaultTaskGroup.get()
        configure.nodeService.convention(serviceProvider)
        // Declares the build-service use to Gradle; the convention alone does not.
        configure.usesService(serviceProvider)
        configure.packageManager.convention(extension.packageManager.get())
        configure.ignoreExitValue.convention(false)
    }
}
