// Adapter: a second invented name for AppCompatActivity, in the chain i.j <- base.BaseActivity <- appcompat.BaseActivity <- compat.CompatActivity <- app.compat.CompatActivity.
package base;

public class BaseActivity extends i.j {
}
