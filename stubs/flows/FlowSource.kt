// Smallest declaration of kotlinx's Flow as the inlined flow operators name it (library code no job reaches).
package flows

interface FlowSource {
    suspend fun collect(collector: ValueCollector)
}
