/*
 * Runs one package-manager `run <command>` script as a Gradle task through the shared NodeService,
 * waits for it to exit, and treats a nonzero exit as a build failure unless ignoreExitValue is
 * set, in which case it only logs a warning.
 */
package unnamed

import javax.inject.Inject
import org.gradle.api.DefaultTask
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Internal
import org.gradle.api.tasks.TaskAction

abstract class NodeScriptTask @Inject constructor(
    @Input val command: String
) : DefaultTask() {
    init {
        description = "Run node script '$command'"
    }

    @get:Internal
    abstract val nodeService: Property<NodeService>

    @get:Input
    abstract val ignoreExitValue: Property<Boolean>

    @get:Input
    abstract val packageManager: Property<PackageManager>

    /**
     * The dependency is by task name only, so it is resolved when Gradle builds the task graph.
     */
    fun requiresDependencyInstall() = dependsOn("installNodeDependencies")

    fun requiresDevDependencyInstall() = dependsOn("installNodeDevDependencies")

    @TaskAction
    fun run() {
        val service = nodeService.get()
        val manager = packageManager.get()

        val process = service.executeCommand(this, manager, arrayOf("run", command))
        // Blocking here is needed because exitValue throws while the process is still running.
        process.waitFor()

        if (process.exitValue() != 0) {
            // A failing exit value stops the build only when ignoreExitValue is false, which the
            // configurator sets as the default.
            if (!ignoreExitValue.get()) {
                throw RuntimeException("Script '$command' failed with exit value ${process.exitValue()}")
            } else {
                logger.warn("Script '$command' failed with exit value ${process.exitValue()}")
            }
        } else {
            logger.info("Script '$command' completed successfully")
        }
    }
}
