/*
 * Spring configuration that builds a Hibernate SessionFactory over the caller's DataSource,
 * scanning the entity package, and a transaction manager on that factory. The component scan picks
 * up the data service implementations that use both.
 */
package com.vmware.horizon.tenant.persist;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Spring configuration of the tenant data services. The caller supplies the DataSource bean; the
 * tables are those of schema.sql.
 */
@Configuration
@EnableTransactionManagement
@ComponentScan("com.vmware.horizon.tenant.persist.ds.impl")
public class TenantPersistenceConfig {

  @Bean
  public LocalSessionFactoryBean sessionFactory(DataSource dataSource) {
    LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
    sessionFactory.setDataSource(dataSource);
    sessionFactory.setPackagesToScan("com.vmware.horizon.tenant.persist.entity");
    return sessionFactory;
  }

  @Bean
  public HibernateTransactionManager transactionManager(SessionFactory sessionFactory) {
    // Binds a session to each @Transactional call; the getCurrentSession calls in
    // HibernateOperations depend on that binding.
    return new HibernateTransactionManager(sessionFactory);
  }
}
