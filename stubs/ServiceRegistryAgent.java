/*
 * Stand-in: a Java agent that lets the real Geotoolkit 3.20 start on Java 17. It is not part of
 * the library and replaces nothing of Geotoolkit; every JVM that runs the library here starts
 * with -javaagent on the jar the build makes of it (target/oceanotron-agent.jar).
 *
 * Geotoolkit's FactoryRegistry extends javax.imageio.spi.ServiceRegistry, which on Java 9+
 * refuses any category that is not an ImageIO one, and whose lookupProviders calls ServiceLoader
 * from module java.desktop, which declares no "uses" of Geotoolkit's services. This agent skips
 * ServiceRegistry.checkClassAllowed and, on entry to lookupProviders(Class, ClassLoader), adds
 * "uses" of the asked service to ServiceRegistry's own module.
 */

import java.lang.instrument.Instrumentation;

import javax.imageio.spi.ServiceRegistry;

import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.asm.Advice;
import net.bytebuddy.matcher.ElementMatchers;

public class ServiceRegistryAgent {

    public static void premain(String arguments, Instrumentation instrumentation) {
        new AgentBuilder.Default()
            .ignore(ElementMatchers.none())
            .with(AgentBuilder.RedefinitionStrategy.RETRANSFORMATION)
            .disableClassFormatChanges()
            .type(ElementMatchers.named("javax.imageio.spi.ServiceRegistry"))
            .transform((builder, type, loader, module, domain) -> builder
                .visit(Advice.to(SkipCheck.class).on(ElementMatchers.named("checkClassAllowed")))
                .visit(Advice.to(AddUses.class).on(ElementMatchers.named("lookupProviders")
                    .and(ElementMatchers.takesArguments(Class.class, ClassLoader.class)))))
            .installOn(instrumentation);
    }

    /** Skips the method's body: any category is allowed. */
    static class SkipCheck {
        @Advice.OnMethodEnter(skipOn = Advice.OnNonDefaultValue.class)
        static boolean enter() {
            return true;
        }
    }

    /** Inlined into ServiceRegistry, so it runs inside java.desktop, which may add its own uses. */
    static class AddUses {
        @Advice.OnMethodEnter
        static void enter(@Advice.Argument(0) Class<?> service) {
            ServiceRegistry.class.getModule().addUses(service);
        }
    }
}
