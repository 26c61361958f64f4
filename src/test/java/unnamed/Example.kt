// Stands in for Gradle: builds the project of a folder with ProjectBuilder and runs the named tasks.
package unnamed

import java.io.File
import org.gradle.api.Task
import org.gradle.testfixtures.ProjectBuilder

fun project(dir: File) =
    ProjectBuilder.builder().withProjectDir(dir).build().also { it.pluginManager.apply("unnamed.node") }

fun run(task: Task) {
    task.taskDependencies.getDependencies(task).forEach(::run)
    task.actions.forEach { it.execute(task) }
}

fun main(args: Array<String>) = project(File(args[0])).let { p -> args.drop(1).forEach { run(p.tasks.getByName(it)) } }
