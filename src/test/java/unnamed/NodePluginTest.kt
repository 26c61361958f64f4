/*
 * Builds a temporary Node project with a local file dependency and two scripts, then runs tasks
 * through the run helper to check dependencies, output and exit handling.
 */
package unnamed

import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class NodePluginTest {
    @Test
    fun runsScripts() {
        val dir = createTempDirectory().toFile()
        File(dir, "a").mkdir()
        File(dir, "a/package.json").writeText("""{"name":"a"}""")
        File(dir, "package.json").writeText(
            """{"dependencies":{"a":"file:a"},"scripts":{"a":"node -p \"require('a/package')\">o","b":"exit 3"}}"""
        )
        val project = project(dir)
        with(project.extensions.getByType(NodePluginExtension::class.java)) {
            scriptsDependingOnNodeInstall.add("a")
            scriptsDependingOnNodeDevInstall.add("a")
        }
        val a = project.tasks.getByName("a")
        // Listing a script for both install kinds is expected to leave only the dev install as its
        // dependency.
        assertEquals(setOf("installNodeDevDependencies"), a.dependsOn)
        run(a)
        assertEquals("{ name: 'a' }", File(dir, "o").readText().trim())
        val b = project.tasks.getByName("b") as NodeScriptTask
        assertEquals("Script 'b' failed with exit value 3", assertThrows<RuntimeException> { run(b) }.message)
        // Once ignoreExitValue is set, the same exit value 3 no longer throws.
        b.ignoreExitValue.set(true)
        run(b)
    }
}
