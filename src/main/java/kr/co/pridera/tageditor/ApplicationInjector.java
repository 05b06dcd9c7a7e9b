/*
 * Lets HiltApplication inject the application through the component that e() returns.
 */
package kr.co.pridera.tageditor;

public interface ApplicationInjector {
    void inject(MainApplication app);
}
