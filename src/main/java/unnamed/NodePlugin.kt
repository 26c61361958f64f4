/*
 * Gradle plugin that lets a build run the scripts of a Node project. It reads package.json once at
 * apply time and registers one task per script name. It also adds two Exec tasks that install
 * dependencies with the package manager chosen in the `node` extension. Each script task is
 * configured by NodeScriptTaskConfigurator, which receives the extension, the script name and a
 * build service shared across projects.
 */
package unnamed

import groovy.json.JsonSlurper
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.tasks.Exec

class NodePlugin : Plugin<Project> {
    override fun apply(project: Project) {
        val extension = project.extensions.create("node", NodePluginExtension::class.java)
        // registerIfAbsent returns the already registered "node" service if one exists, so all
        // projects in the build share one NodeService.
        val service = project.gradle.sharedServices.registerIfAbsent("node", NodeService::class.java) {}
        project.tasks.register("installNodeDependencies", Exec::class.java) {
            it.commandLine(extension.packageManager.get().executable, "install", "--production")
        }
        project.tasks.register("installNodeDevDependencies", Exec::class.java) {
            it.commandLine(extension.packageManager.get().executable, "install")
        }
        // package.json must sit in the project directory; if it has no scripts object, no script
        // tasks are registered.
        val json = JsonSlurper().parse(project.file("package.json")) as Map<String, Map<String, Any>>
        json["scripts"]?.keys?.forEach { name ->
            project.tasks.register(name, NodeScriptTask::class.java, name)
                .configure(NodeScriptTaskConfigurator(extension, name, service))
        }
    }
}
