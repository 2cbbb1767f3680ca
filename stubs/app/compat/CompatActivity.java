// Adapter: the canonical invented name for androidx AppCompatActivity (MainActivity extends it); the letter members live in i.j, the first of the chain i.j <- base.BaseActivity <- appcompat.BaseActivity <- compat.CompatActivity <- this.
package app.compat;

public class CompatActivity extends compat.CompatActivity {
}
