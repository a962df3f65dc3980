// Stand-in for ButterKnife 8's @BindView annotation, absent from the served ButterKnife 7: it only marks
// a field with the view id it is bound to; the class's $$ViewBinder does the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
