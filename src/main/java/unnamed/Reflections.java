/*
 * Routes Kotlin reflection requests through one ReflectionFactory chosen when the class loads.
 * That is the kotlin-reflect implementation if it can be loaded and created, and the basic factory
 * otherwise. Each static method passes its argument straight to that factory and returns its
 * answer.
 */
package unnamed;

public abstract class Reflections {
    private static final ReflectionFactory factory;
    private static final KClass[] EMPTY_KCLASSES;

    static {
        ReflectionFactory reflectionFactoryImpl;
        // Loading the class by name lets this work without kotlin-reflect on the classpath, and
        // any of the four caught failures falls back to the base factory.
        try {
            reflectionFactoryImpl = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException unused) {
            reflectionFactoryImpl = null;
        }
        factory = reflectionFactoryImpl == null ? new ReflectionFactory() : reflectionFactoryImpl;
        EMPTY_KCLASSES = new KClass[0];
    }

    public static KClass getOrCreateKotlinClass(Class jClass) {
        return factory.getOrCreateKotlinClass(jClass);
    }

    public static KDeclarationContainer getOrCreateKotlinPackage(Class jClass) {
        return factory.getOrCreateKotlinPackage(jClass, "");
    }

    public static String renderLambdaToString(LambdaFunction lambda) {
        return factory.renderLambdaToString(lambda);
    }

    public static KType typeOf(KClassifier classifier) {
        return factory.typeOf(classifier);
    }

    public static KProperty0 property0(PropertyReference0 reference) {
        return factory.property0(reference);
    }

    public static KMutableProperty1 property1(PropertyReference1 reference) {
        return factory.property1(reference);
    }

    public static KTypeParameter typeParameter(TypeParameterOwner typeParameter) {
        return factory.typeParameter(typeParameter);
    }

    public static String renderKotlinSignature(FunctionBase reference) {
        return factory.renderKotlinSignature(reference);
    }

    public static KFunctionImpl function(FunctionReference reference) {
        return factory.function(reference);
    }
}
