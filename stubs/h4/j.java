// Smallest declaration of an invented name for UMP library code inlined into ConsentTimer (kind 0, which nothing starts); no job reaches it.
package h4;

public class j { public java.util.concurrent.atomic.AtomicReference d = new java.util.concurrent.atomic.AtomicReference(); public java.util.concurrent.Executor b; }
