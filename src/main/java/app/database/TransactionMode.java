/*
 * Names three transaction start modes, passed to runInTransaction in TransactionRunner.
 */
package app.database;

public enum TransactionMode {
   DEFERRED,
   IMMEDIATE,
   EXCLUSIVE;
}
