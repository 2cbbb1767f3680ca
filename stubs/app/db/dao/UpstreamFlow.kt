// Smallest declaration of kotlinx's Flow under the name the takeWhile operator uses (library code no job reaches).
package app.db.dao

typealias UpstreamFlow = flows.FlowSource
