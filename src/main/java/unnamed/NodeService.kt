/*
 * Build service that starts a package manager in the task's project directory and returns the
 * running Process without waiting for it. The child shares this JVM's standard input and output
 * through inheritIO.
 */
package unnamed

import org.gradle.api.Task
import org.gradle.api.services.BuildService
import org.gradle.api.services.BuildServiceParameters

abstract class NodeService : BuildService<BuildServiceParameters.None> {
    fun executeCommand(task: Task, manager: PackageManager, args: Array<String>): Process =
        ProcessBuilder(manager.executable, *args).directory(task.project.projectDir).inheritIO().start()
}
